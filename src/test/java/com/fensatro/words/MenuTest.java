/*
 * Robolectric tests of the menu screen: level locks, the tutorial shown once, the sound switch and
 * its saved value, the full-version button's store intent and its web fallback, and the saved
 * unlocked level surviving a fresh menu. Each fresh menu built in a test reads the settings and
 * the database that earlier steps of the same test wrote.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;

import com.fensatro.words.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void firstStartShowsTheFirstLevelOpenAndTheTutorialOnce() {
        MainActivity menu = Play.menu();
        for (int i = 0; i < 9; i++) {
            Button button = menu.findViewById(R.id.lock_00 + i);
            // Buttons are labelled 1 to 9, and on a new game only the first is enabled, because
            // maxUnlockedLevel is 0.
            assertEquals("" + (i + 1), button.getText().toString());
            assertEquals(i == 0, button.isEnabled());
        }
        assertEquals("true", menu.findViewById(R.id.activity_main_sound_iv).getTag());
        assertEquals("false", menu.findViewById(R.id.activity_main_radio_iv).getTag());
        // The first menu starts the tutorial screen.
        assertEquals(MainTutorialActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // A second menu in the same test starts nothing, because the tutorial flag was stored the
        // first time.
        assertNull(shadowOf(Play.menu()).getNextStartedActivity());
    }

    @Test
    public void soundSwitchPersistsAndSilencesTheGame() {
        int[] players = { 0 };
        // Counts every MediaPlayer created, which is how SoundPlayer plays each sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        MainActivity menu = Play.menu();
        menu.findViewById(R.id.activity_main_sound_iv).performClick();
        assertEquals("false", menu.findViewById(R.id.activity_main_sound_iv).getTag());
        // A new menu reads the switch from Prefs, so the off setting persists.
        assertEquals("false", Play.menu().findViewById(R.id.activity_main_sound_iv).getTag());
        Play.level(menu, 0);
        // Opening a level with sound off creates no player, since SoundPlayer returns before
        // MediaPlayer.create.
        assertEquals(0, players[0]);

        menu.findViewById(R.id.activity_main_sound_iv).performClick();
        assertTrue(AppSettings.isSoundOn(menu));
        menu.findViewById(R.id.full_version).performClick();
        // With sound back on, the full-version tap plays exactly one sound.
        assertEquals(1, players[0]);
    }

    @Test
    public void fullVersionOpensTheStorePageOfThePaidEdition() {
        MainActivity menu = Play.menu();
        // This drops the tutorial intent so the next poll sees the store intent.
        shadowOf(menu).getNextStartedActivity();
        menu.findViewById(R.id.full_version).performClick();
        // By default the store-scheme intent is started directly.
        assertEquals("market://details?id=com.fensatro.words.paid", shadowOf(menu).getNextStartedActivity().getDataString());

        // No store app: the web page
        String page = "https://play.google.com/store/apps/details?id=com.fensatro.words.paid";
        // Only the web page intent gets a resolver, and checkActivities(true) makes starting an
        // unresolved intent fail, so the menu falls back to the page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.full_version).performClick();
        assertEquals(page, shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void savedGameSurvivesARestart() {
        MainActivity menu = Play.menu();
        GameState.maxUnlockedLevel = 2;
        // Tapping the third level button stores the raised maxUnlockedLevel.
        menu.findViewById(R.id.lock_02).performClick();

        GameState.maxUnlockedLevel = 0;
        GameState.currentLevel = 0;
        // The fields are cleared in memory, then a new menu loads them from the database.
        menu = Play.menu();
        assertEquals(2, GameState.maxUnlockedLevel);
        assertTrue(menu.findViewById(R.id.lock_02).isEnabled());
        assertFalse(menu.findViewById(R.id.lock_03).isEnabled());
        // After the reload, the tapped level's button is the one drawn red.
        assertEquals(Color.RED, ((Button) menu.findViewById(R.id.lock_02)).getCurrentTextColor());
    }
}
