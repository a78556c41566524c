/*
 * Main level-selection screen. onCreate loads GameState from the database, deletes the database
 * file when the stored schema version differs from databaseVersion, then stores the version and
 * writes the in-memory state into a new database before building the nine level buttons and the
 * sound and radio toggles. Picking a level sets GameState for it and starts SLowa for a result.
 * When a result comes back, onActivityResult saves the state, refreshes the buttons and closes
 * this screen if quitRequested is set. The first launch also opens the tutorial once.
 */
package com.fensatro.words;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensatro.words.free.R;

import java.io.File;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences prefs;
    /**
     * Filled by loadVersion; 1 when no version was ever stored.
     */
    int savedVersion;

    /**
     * Changing this value makes the next start delete and rebuild the database file.
     */
    int databaseVersion = 3;
    int firstLevelButtonId;

    private Typeface font;
    private ImageView soundIcon;
    private ImageView radioIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startRadio();

        GameDatabase dbOpenHelper = new GameDatabase(this, GameState.dbName);
        // The state is loaded before the version check, so progress read from an old file stays in
        // memory and is written into the new file below.
        GameState.load(dbOpenHelper);

        dbOpenHelper.close();
        loadVersion();

        // A stored version that differs from the current one means the database file must be recreated
        if (savedVersion != databaseVersion) {
            // Points at the app's databases directory, built from the package name.
            String DB_PATH = String.format("//data//data//%s//databases//", getPackageName());
            File db = new File(DB_PATH, GameState.dbName);

            if (db.exists()) {
                db.delete();
            }
        }

        // Storing the current version after the check makes the check pass on the next start.
        saveVersion();
        dbOpenHelper = new GameDatabase(this, GameState.dbName);

        GameState.save(dbOpenHelper);
        dbOpenHelper.close();

        setContentView(R.layout.activity_main);

        font = Typeface.createFromAsset(getAssets(), "font/nordregular.otf");

        // Must follow setContentView and the font load, since it looks up the buttons and sets
        // their typeface.
        updateLevelButtons();

        if (titleViewId != -1) {
            ((TextView) findViewById(titleViewId)).setTypeface(font);
        }

        RelativeLayout levelsLayout = (RelativeLayout) findViewById(R.id.activity_main_rl);

        soundIcon = (ImageView) findViewById(R.id.activity_main_sound_iv);
        radioIcon = (ImageView) findViewById(R.id.activity_main_radio_iv);
        // The tag holds the on state as the string "true" or "false", which the click handlers
        // read back to decide the toggle direction.
        if (AppSettings.isSoundOn(this)) {
            soundIcon.setImageResource(R.drawable.sounds);
            soundIcon.setTag("true");
        }

        if (AppSettings.isMusicOn(this)) {
            radioIcon.setImageResource(R.drawable.music);
            radioIcon.setTag("true");
        }

        // The flag is set before launching, so the tutorial appears only on the first start.
        if (!AppSettings.isTutorialShown(this)) {
            AppSettings.setTutorialShown(this, true);

            Intent intent = new Intent(this, MainTutorialActivity.class);
            startActivity(intent);
        }
    }

    public void radioOnClick(View view) {
        // Without a network the toggle does nothing; only a toast appears while the radio is
        // marked on.
        if (isNetworkAvailable()) {
            if (Boolean.valueOf(radioIcon.getTag().toString())) {
                Analytics.trackEvent("Feature", "disable", "Radio");
                AppSettings.setMusicOn(this, false);

                radioIcon.setTag("false");
                radioIcon.setImageResource(R.drawable.music_off);
                pauseRadio();
            } else {
                Analytics.trackEvent("Feature", "enable", "Radio");
                AppSettings.setMusicOn(this, true);

                radioIcon.setImageResource(R.drawable.music);
                radioIcon.setTag("true");

                // A playerState of -1 leads to a fresh start of the stream with a wait message;
                // any other value resumes the existing player.
                if (WordsApp.playerState == -1) {
                    Toast.makeText(MainActivity.this, "Подождите минутку, мы включаем радио :)", Toast.LENGTH_LONG).show();
                    startRadio();
                } else {
                    resumeRadio();
                }
            }
        } else {
            if (Boolean.valueOf(radioIcon.getTag().toString())) {
                Toast.makeText(MainActivity.this, "Для радио нужен интернет", Toast.LENGTH_LONG).show();
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void soundOnClick(View view) {
        if (Boolean.valueOf(soundIcon.getTag().toString())) {
            Analytics.trackEvent("Feature", "disable", "Sound");

            soundIcon.setImageResource(R.drawable.sounds_off);
            soundIcon.setTag("false");
            AppSettings.setSoundOn(this, false);
        } else {
            Analytics.trackEvent("Feature", "enable", "Sound");

            soundIcon.setImageResource(R.drawable.sounds);
            soundIcon.setTag("true");
            AppSettings.setSoundOn(this, true);
        }
    }

    public void saveVersion() {
        prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a string; loadVersion parses it with Integer.parseInt, so a non-numeric value
        // would throw NumberFormatException.
        editor.putString("Ould_version", "" + databaseVersion);
        editor.commit();
    }

    public void loadVersion() {
        prefs = getPreferences(MODE_PRIVATE);
        if (prefs.contains("Ould_version")) {
            savedVersion = Integer.parseInt(prefs.getString("Ould_version", ""));
        } else {
            // With no stored key the version counts as 1, so it differs from 3 and any existing
            // database file is deleted on that start.
            savedVersion = 1;
        }
    }

    public void updateLevelButtons() {
        // Buttons are found by adding the level index to this id, which assumes the level button
        // ids are consecutive integers from lock_00; onClick reverses the same arithmetic.
        firstLevelButtonId = R.id.lock_00;

        Log.d("main", "urowen_max mainacti_but=" + GameState.maxUnlockedLevel);

        GameState.levelCount = 9;//how many buttons are there

        for (int i = 0; i < GameState.levelCount; i++) {
            Button button = (Button) findViewById(firstLevelButtonId + i);
            button.setTypeface(font);

            // The current level's label is red and the rest are white.
            if (GameState.currentLevel == i) {
                button.setTextColor(Color.RED);
            } else {
                button.setTextColor(Color.WHITE);
            }

            // Levels up to maxUnlockedLevel inclusive are enabled, e.g. with 2 the buttons for 0
            // to 2 work and 3 to 8 are locked.
            if (i > GameState.maxUnlockedLevel) {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.urovni_lock);
            } else {
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.urovni_selector);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The sound plays for any click, including the full-version button.
        AppSettings.playSound(this, R.raw.start_level);

        if (v.getId() == fullVersionButtonId) {
            Analytics.trackEvent("Marketing", "click", "TYT");

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fensatro.words.paid")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fensatro.words.paid")));
            }
        } else {
            // For example the id lock_00 + 3 selects level 3.
            int newLevelNumber = v.getId() - firstLevelButtonId;

            // Reselecting the current level keeps its score and openLetters, so the round goes on;
            // switching levels resets them and saves.
            if (newLevelNumber != GameState.currentLevel) {
                GameState.currentLevel = newLevelNumber;

                if (GameState.currentLevel >= 0)
                    GameState.openLetters = GameState.levelTargets[GameState.currentLevel];
                GameState.score = 0;

                GameState.save(new GameDatabase(this, GameState.dbName));
            }

            GameState.quitRequested = false;
            Intent intent = new Intent(getApplicationContext(), SLowa.class);
            // Request code 1; onActivityResult treats any code and result the same way.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Saves whatever the game activity left in GameState, whatever the result code.
        GameState.save(new GameDatabase(this, GameState.dbName));

        updateLevelButtons();
        Log.d("main", "MainActivityR");

        // When quitRequested is still true the main screen closes as well.
        if (GameState.quitRequested) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("main", "urowen_max mainacti_onDestroy=" + GameState.maxUnlockedLevel);
        stopRadio();
        super.onDestroy();
    }

    @Override
    protected void sendScreenView() {
        Analytics.trackScreen(getLocalClassName(), "", getDensityLabel());
    }

    /**
     * Buckets the screen density by thresholds, e.g. 2.625 gives "xhdpi-2.625" and 0.75 falls
     * through to "ldpi-0.75".
     */
    private String getDensityLabel() {
        float density = getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            return "xxxhdpi-" + density;
        }
        if (density >= 3.0) {
            return "xxhdpi-" + density;
        }
        if (density >= 2.0) {
            return "xhdpi-" + density;
        }
        if (density >= 1.5) {
            return "hdpi-" + density;
        }
        if (density >= 1.0) {
            return "mdpi-" + density;
        }

        return "ldpi-" + density;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
