package com.fensatro.words;

import android.media.MediaPlayer;

/**
 * The stream ended: the player stands as paused, so play() starts it again.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final PlayerService service;

    public PlayerCompletionListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (service.player == mediaPlayer) {
            WordsApp.playerState = 0;
        }
    }
}
