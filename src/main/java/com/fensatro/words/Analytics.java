/*
 * Static event and screen-view calls that write one info line under the Analytics tag.
 * BaseActivity.onStart calls trackScreen with the screen's class name and two empty strings.
 */
package com.fensatro.words;

import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: each event and screen view is
 * written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void trackEvent(String category, String action, String label) {
        // The arguments are joined by single spaces, and a null argument is printed as the text
        // null.
        Log.i(TAG, "event " + category + " " + action + " " + label);
    }

    public static void trackScreen(String screen, String category, String label) {
        Log.i(TAG, "screen " + screen + " " + category + " " + label);
    }
}
