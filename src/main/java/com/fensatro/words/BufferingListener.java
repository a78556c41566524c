/*
 * Buffering callback for the radio MediaPlayer that writes each reported percentage, from 0 to
 * 100, to the debug log under the radio tag.
 */
package com.fensatro.words;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Logs how much of the radio stream is buffered.
 */
public class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public BufferingListener(PlayerService service) {
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.d("radio", "buffered " + percent + "%");
    }
}
