/*
 * Subclass of FinishClickListener that, on click, starts MainActivity from the stored activity and
 * then lets the parent finish that activity.
 */
package com.fensatro.words;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The crash screen's button: starts the game again at the menu and closes the crash screen.
 */
public class CrashButtonListener extends FinishClickListener {
    public CrashButtonListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        // The menu is started before super.onClick finishes this screen, while the activity is
        // still live.
        activity.startActivity(new Intent(activity, MainActivity.class));
        super.onClick(view);
    }
}
