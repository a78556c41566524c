/*
 * Shows the tutorial text in the game font and closes when dismissTutorial is called from the
 * view.
 */
package com.fensatro.words;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fensatro.words.free.R;

public class MainTutorialActivity extends BaseActivity {
    TextView tutorialText;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_tutorial);

        tutorialText = (TextView) findViewById(R.id.activity_main_tutorial_tv);

        font = Typeface.createFromAsset(getAssets(), "font/nordregular.otf");
        tutorialText.setTypeface(font);

        // The optional checkbox_pos extra is read only while the activity is not finishing.
        if (!isFinishing()) {
            String checkboxPos = null;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                checkboxPos = extras.getString("checkbox_pos");
            }

            // The value must be "x,y"; fewer than two parts throws ArrayIndexOutOfBoundsException
            // and a non-integer part throws NumberFormatException.
            if (checkboxPos != null) {
                String[] coordinates = checkboxPos.split(",");
                Integer.valueOf(coordinates[0]).intValue();
                Integer.valueOf(coordinates[1]).intValue();
            }
        }
    }

    public void dismissTutorial(View view) {
        finish();
    }
}
