/*
 * Shows the crash layout and gives its button a CrashButtonListener built with this activity.
 */
package com.fensatro.words;

import android.os.Bundle;
import android.widget.Button;

import com.fensatro.words.free.R;

public class CrashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crash);

        ((Button) findViewById(R.id.activity_crash_btn)).setOnClickListener(new CrashButtonListener(this));
    }
}
