/*
 * Base class for the app's screens. Every onStart logs a screen view through Analytics. Subclasses
 * set the two id fields. The radio methods go through PlayerService: startRadio sends a start
 * command, pause and resume call the running instance, and stopRadio stops the service.
 */
package com.fensatro.words;

import android.app.Activity;
import android.content.Intent;

import com.fensatro.words.free.R;

/**
 * Base of every screen: the title and full-version ids, the screen view sent as each screen shows,
 * and the radio calls that drive PlayerService.
 */
public class BaseActivity extends Activity {
    /**
     * -1 means the screen has no title view.
     */
    protected int titleViewId = -1;
    protected int fullVersionButtonId = R.id.full_version;

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from another screen, so a view is logged
        // each time the screen becomes visible.
        sendScreenView();
    }

    protected void sendScreenView() {
        Analytics.trackScreen(getLocalClassName(), "", "");
    }

    /**
     * Starts the stream while the music setting is on.
     */
    protected void startRadio() {
        if (AppSettings.isMusicOn(this)) {
            // Starting a service that is already running delivers one more start command to the
            // same instance rather than creating a second one.
            startService(new Intent(this, PlayerService.class).setAction("com.fensatro.words.PLAY"));
        }
    }

    protected void pauseRadio() {
        // getInstance can return null, and the check turns pause into a no-op in that case.
        PlayerService service = PlayerService.getInstance();
        if (service != null) {
            service.pause();
        }
    }

    protected void resumeRadio() {
        PlayerService service = PlayerService.getInstance();
        // As with pauseRadio, nothing happens when no instance exists.
        if (service != null) {
            service.play();
        }
    }

    protected void stopRadio() {
        // The service is stopped whatever the music setting is.
        stopService(new Intent(this, PlayerService.class));
    }
}
