/*
 * Shows a tutorial overlay with two arrows placed from screen positions the caller passes as "x,y"
 * strings in the extras arrow1_pos and arrow2_pos. If either extra is missing the activity
 * finishes at once. The first arrow takes its height from the first position and its left margin
 * from a third of the screen center's x, and the second sits 20 dp below the second position.
 */
package com.fensatro.words;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensatro.words.free.R;

public class SlowaTutorialActivity extends BaseActivity {
	Typeface typeface;
	View arrow1View, arrow2View;
	TextView tutorialText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slowa_tutorial);
		arrow1View = findViewById(R.id.activity_tutorial_arrow1_iv);
		arrow2View = findViewById(R.id.activity_tutorial_arrow2_iv);
		tutorialText = (TextView) findViewById(R.id.activity_tutorial_tv);
		typeface = Typeface.createFromAsset(getAssets(), "font/nordregular.otf");
		tutorialText.setTypeface(typeface);
		// set margin for arrows
		if (!isFinishing()) {
			String arrow1base = null;
			String arrow2base = null;
			Bundle args = getIntent().getExtras();
			if (args != null) {
				arrow1base = args.getString("arrow1_pos");
				arrow2base = args.getString("arrow2_pos");
			}
			if ((arrow1base != null) && (arrow2base != null)) {
				String[] arrow1 = arrow1base.split(",");
				String[] arrow2 = arrow2base.split(",");
				int arrow1X = Integer.valueOf(arrow1[0]);
				int arrow1Y = Integer.valueOf(arrow1[1]);
				int arrow2X = Integer.valueOf(arrow2[0]);
				int arrow2Y = Integer.valueOf(arrow2[1]);
				int[] screenCenter = getScreenCenter();
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrow1View
						.getLayoutParams();
				// A third of the center's x is a sixth of the screen width, e.g. 180 px on a 1080
				// px screen.
				lp.setMargins(screenCenter[0] / 3, arrow1Y, 0, 0);
				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) arrow2View
						.getLayoutParams();
				// Shifted 20 dp down so the arrow sits below the tile's top-left corner.
				lp2.setMargins(arrow2X, arrow2Y + dpToPx(20), 0, 0);
				arrow1View.setLayoutParams(lp);
				arrow2View.setLayoutParams(lp2);
			} else {
				dismissTutorial(null);
			}
		}
	}

	public void dismissTutorial(View view) {
		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	/**
	 * Uses Display.getSize from API 13 on and the older getters below it, then halves with integer
	 * division: 1080 × 1920 gives 540, 960.
	 */
	private int[] getScreenCenter() {
		int width, height;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			Display display = getWindowManager().getDefaultDisplay();
			width = display.getWidth(); // deprecated in API 13
			height = display.getHeight(); // deprecated in API 13
		}
		// calculate center point coords
		return new int[] { width / 2, height / 2 };
	}

	/**
	 * 20 dp at density 2.0 gives 40 px; fractional results are truncated.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
}
