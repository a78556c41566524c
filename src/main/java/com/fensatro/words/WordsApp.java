/*
 * Application subclass that, once per process, initialises Parse from string resources. It then
 * installs a default uncaught-exception handler that opens CrashActivity before handing the error
 * to the handler that was installed before.
 */
package com.fensatro.words;

import android.app.Application;
import android.content.Intent;

import com.fensatro.words.free.R;
import com.parse.Parse;

/**
 * The application: starts Parse and opens the crash screen after an uncaught exception.
 */
public class WordsApp extends Application {
    /**
     * -1: no player yet, 0: paused, 1: playing; PlayerService sets it.
     */
    public static int playerState = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application id, client key and server all come from string resources, and this runs
        // before any screen is created.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server))
                .build());

        // The earlier handler is kept so that it still runs after the crash screen is started.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // FLAG_ACTIVITY_NEW_TASK is needed because the Application context is not an activity
            // and has no task to start one in.
            startActivity(new Intent(this, CrashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
