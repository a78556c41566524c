/*
 * Error callback for the radio MediaPlayer: it logs the two error codes, releases that player and
 * clears the service's reference to it.
 */
package com.fensatro.words;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * A stream error releases the failed player; with no player left (-1), switching the radio on
 * again starts the stream anew.
 */
public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    private final PlayerService service;

    public PlayerErrorListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.w("radio", "stream error " + what + " " + extra);
        mediaPlayer.release();
        // After the release, the service no longer holds the released object.
        service.player = null;
        WordsApp.playerState = -1;
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
