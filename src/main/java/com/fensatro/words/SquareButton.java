/*
 * A tile view built from an inflated layout holding a background image and a text label, with
 * initial text and image read from XML attributes and changed later by the setters. getText
 * returns the stored string, not the label's contents. Disabling dims the whole tile to 30%
 * opacity and enabling restores it, using view alpha from API 11 and an instant alpha animation
 * below. Only the (Context, AttributeSet) constructor inflates the children, so the setters need a
 * tile created that way.
 */
package com.fensatro.words;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensatro.words.free.R;

public class SquareButton extends FrameLayout {
	private ImageView backgroundImage;
	private TextView textView;
	private String text;
	private int backgroundResId;
	private Typeface typeface;

	public SquareButton(Context context) {
		super(context);
	}

	public SquareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SquareButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.square_button, this);
		final TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.SquareButton, 0, 0);
		try {
			// Attribute 0 is the background reference and 1 the text; -1 marks an unset
			// background, which leaves the layout's own image.
			backgroundResId = attributeArray.getResourceId(0, -1);
			text = attributeArray.getString(1);
		} finally {
			attributeArray.recycle();
		}
		backgroundImage = (ImageView) findViewById(R.id.square_button_background_iv);
		if (backgroundResId != -1) {
			backgroundImage.setImageResource(backgroundResId);
		}
		textView = (TextView) findViewById(R.id.square_button_text_tv);
		textView.setText(text);
	}

	public void setBackground(int backgroundResId) {
		backgroundImage.setImageResource(backgroundResId);
	}

	public void setText(String text) {
		this.text = text;
		textView.setText(text);
	}

	public String getText() {
		return text;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		textView.setTypeface(typeface);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// alpha animation (API level < 11). Changing alpha on views is supported in API level >= 11
		if (enabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setAlpha(1.0f);
			} else {
				AlphaAnimation animation1 = new AlphaAnimation(1.0f, 1.0f);
				animation1.setDuration(0);
				animation1.setFillAfter(true);
				startAnimation(animation1);
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setAlpha(0.3f);
			} else {
				AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.3f);
				animation1.setDuration(0);
				animation1.setFillAfter(true);
				startAnimation(animation1);
			}
		}
	}
}
