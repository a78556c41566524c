/*
 * Static wrappers over Prefs: each setting is one boolean under its own key, and its default is
 * supplied at read time. playSound forwards to SoundPlayer, which checks the sound setting itself.
 */
package com.fensatro.words;

import android.content.Context;

/**
 * Sound, music (radio) and tutorial settings. Sound starts on, the radio off.
 */
public class AppSettings {
    public static boolean isSoundOn(Context context) {
        // The default is true, so a fresh install reports sound on until setSoundOn(false) is
        // stored.
        return Prefs.getBoolean(context, "sound_on", true);
    }

    public static void setSoundOn(Context context, boolean on) {
        Prefs.putBoolean(context, "sound_on", on);
    }

    public static boolean isMusicOn(Context context) {
        // The default is false, so BaseActivity.startRadio starts nothing until the player turns
        // music on.
        return Prefs.getBoolean(context, "music_on", false);
    }

    public static void setMusicOn(Context context, boolean on) {
        Prefs.putBoolean(context, "music_on", on);
    }

    public static boolean isTutorialShown(Context context) {
        return Prefs.getBoolean(context, "tutorial_shown", false);
    }

    public static void setTutorialShown(Context context, boolean shown) {
        Prefs.putBoolean(context, "tutorial_shown", shown);
    }

    public static void playSound(Context context, int soundResId) {
        SoundPlayer.play(context, soundResId);
    }
}
