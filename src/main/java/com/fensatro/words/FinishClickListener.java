/*
 * Click handler that finishes the activity passed to its constructor. Subclasses such as
 * CrashButtonListener reach that activity through the protected field.
 */
package com.fensatro.words;

import android.app.Activity;
import android.view.View;

/**
 * Closes its screen.
 */
public class FinishClickListener implements View.OnClickListener {
    protected final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
