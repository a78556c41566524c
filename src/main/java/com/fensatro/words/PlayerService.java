/*
 * Streams internet radio from a started service and mirrors the player state into
 * WordsApp.playerState: 1 while playing, 0 when paused, stopped or ended. onCreate keeps the
 * instance in a static field for getInstance. An intent with the PLAY action builds a new
 * MediaPlayer that prepares asynchronously and starts itself in onPrepared. pause and play act on
 * the current player, and play builds a new stream when there is none unless playerState is 3;
 * onDestroy stops and releases it.
 */
package com.fensatro.words;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

public class PlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Set in onCreate; getInstance returns null until the service has been created.
     */
    private static PlayerService instance;

    MediaPlayer player = null;

    public static PlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        if (intent.getAction().equals("com.fensatro.words.PLAY")) {
            startStream();
        }

        // The system does not restart the service on its own after killing it.
        return Service.START_NOT_STICKY;
    }

    private void startStream() {
        // A new start replaces the player in use, so that one is released first.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource("http://online-radiorelax2.tavrmedia.ua/RadioRelax_Instrumental");
        } catch (IOException e) {
            e.printStackTrace();
        }

        player.setOnBufferingUpdateListener(new BufferingListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        // prepareAsync returns at once; playback starts in onPrepared when the stream is ready.
        player.prepareAsync();
    }

    public void pause(){
        if (player!=null) {
            player.pause();
            WordsApp.playerState = 0;
        }
    }
    public void play() {
        if (player!=null) {
            player.start();
            WordsApp.playerState = 1;
        } else if (WordsApp.playerState != 3) {
            startStream();
        }
    }

    @Override
    public void onDestroy(){
        if (player!=null) {
            // After release the player is set to null, so a later play call would build a new
            // stream.
            player.stop();
            WordsApp.playerState = 0;
            player.release();
            player = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The ended stream stands as paused, so play() starts it again.
        WordsApp.playerState = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starting here, and not after prepareAsync, makes sure the player is prepared before
        // start.
        mediaPlayer.start();
        WordsApp.playerState = 1;
    }
}
