/*
 * Shows the explanation page for GameState.wordToExplain in a WebView, with the finish button's
 * listener made in the constructor. The default font size is the text_size_normal dimension in dp,
 * clamped to 16–35. The word is transliterated into an asset file name under dhtm, and a fixed
 * fallback page is loaded when that file cannot be opened.
 */
package com.fensatro.words;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.fensatro.words.free.R;

import java.io.IOException;

//класс отображения перевода
public class Tolkov extends BaseActivity {
	Button finishButton;
	View.OnClickListener finishClickListener;
	WebView webView;

	public Tolkov() {
		finishClickListener = new FinishClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resweb);
		finishButton = (Button) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(finishClickListener);
		webView = (WebView) findViewById(R.id.webVi);
		WebSettings webSettings = webView.getSettings();
		// 48 px at density 2 gives 24 dp and is kept; 20 px gives 10 dp and is raised to 16.
		int textSizeNormalPx = (int) getResources().getDimension(R.dimen.text_size_normal);
		float scale = getResources().getDisplayMetrics().density;
		int textSizeNormalDp = (int) (textSizeNormalPx / scale);
		if (textSizeNormalDp < 16) {
			textSizeNormalDp = 16;
		} else if (textSizeNormalDp > 35) {
			textSizeNormalDp = 35;
		}
		webSettings.setDefaultFontSize(textSizeNormalDp);
		String explanationPage = "file:///android_asset/dhtm/" + transliterate(GameState.wordToExplain)
				+ ".htm";
		try {
			String testFile = "dhtm/" + transliterate(GameState.wordToExplain) + ".htm";
			// Opening and closing the asset only checks that it exists; an IOException switches to
			// the fallback page.
			getAssets().open(testFile).close();
		} catch (IOException ex) {
			explanationPage = "file:///android_asset/dhtm/washeslowo.htm";
		}
		webView.loadUrl(explanationPage);
	} // возвращает строку в транслите русского языка

	/**
	 * Uppercases the message and replaces each character with the one at the same index in the
	 * second table; every uppercased character must appear in the first table.
	 */
	public String transliterate(String message) {
		final String abcCyr = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
		final String abcLat = "abvgde1jzi2klmnoprstyfxc3456789u0";
		String buffer = "";
		message = message.toUpperCase();
		for (int i = 0; i < message.length(); i++) {
			int index = abcCyr.indexOf(message.substring(i, i + 1));
			buffer = buffer + abcLat.substring(index, index + 1);
		}
		return buffer;
	}
}
