/*
 * Every setting is stored in one private SharedPreferences file named settings, fetched anew on
 * each call; a read returns the given default for a key that was never written.
 */
package com.fensatro.words;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class Prefs {
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a getBoolean straight
     * after sees the new value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
