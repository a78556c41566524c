/*
 * Plays one raw sound resource per call on a new MediaPlayer, and does nothing while AppSettings
 * reports sound off.
 */
package com.fensatro.words;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the game's raw sounds while sound is on.
 */
public class SoundPlayer {
    public static void play(Context context, int soundResId) {
        if (!AppSettings.isSoundOn(context)) {
            return;
        }
        // create returns null when the sound can't be prepared.
        MediaPlayer player = MediaPlayer.create(context, soundResId);
        if (player != null) {
            // Each player is released when its sound ends, so finished players do not keep their
            // resources.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
