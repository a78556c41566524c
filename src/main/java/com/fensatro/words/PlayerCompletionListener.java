package com.fensatro.words;

import android.media.MediaPlayer;

/**
 * The stream ended: the player stands as paused, so play() starts it again.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlayerCompletionListener(PlayerService service) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        WordsApp.playerState = 0;
    }
}
