/*
 * Forwards MediaPlayer's completion callback to the PlayerService given at construction, passing
 * the finished player to that service's onCompletion.
 */
package com.fensatro.words;

import android.media.MediaPlayer;

/**
 * The stream ended: hands on to PlayerService.onCompletion, which marks the player paused.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final PlayerService service;

    public PlayerCompletionListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        service.onCompletion(mediaPlayer);
    }
}
