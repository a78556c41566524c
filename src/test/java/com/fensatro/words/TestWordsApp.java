/*
 * Resets shared state around each test: playerState before it, and Parse plus the default uncaught
 * exception handler after it.
 */
package com.fensatro.words;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.parse.ParseTestSupport;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application under Robolectric: grants the permissions Parse checks as it starts, and undoes
 * what one test's application leaves in statics.
 */
public class TestWordsApp extends WordsApp implements TestLifecycleApplication {
    /**
     * Captured when the application object is built, before the app installs its own crash
     * handler; afterTest puts this one back.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
        // -1 is neither value the radio tests assert, so a 0 or 1 left by an earlier test cannot
        // satisfy them.
        WordsApp.playerState = -1;
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ParseTestSupport.reset();
        // Undoes the crash handler the app installed, so the next test starts from the original
        // one.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
