/*
 * Checks the About_level result screen after level one: its message, the pass mark of 48,
 * best-score bookkeeping, how Next and Back return to the menu, and the one-time rate button. The
 * result helper presses the game's dalee button and opens About_level with the activity-for-result
 * intent that was queued. resultWith first overwrites GameState.score, so one finished level can
 * be graded with any value. GameState statics carry the score, best scores and the unlocked level
 * between screens, so tests read and reset them directly.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.fensatro.words.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private static About_level result(SLowa game) {
        game.findViewById(R.id.dalee).performClick();
        // The for-result request is consumed here, so every call needs its own dalee tap first.
        return Play.open(About_level.class, shadowOf(game).getNextStartedActivityForResult().intent);
    }

    @Test
    public void aPassOpensTheNextLevelForGood() {
        MainActivity menu = Play.menu();
        About_level result = result(Play.finishLevelOne(menu));
        // 60 is the score that finishing the level leaves in GameState when no test overwrites it.
        assertEquals("Вы прошли уровень 1\n Ваши баллы 60; Лучшие баллы 60\n ", Play.text(result, R.id.o_level));
        assertEquals(View.VISIBLE, result.findViewById(R.id.win_word).getVisibility());

        result.findViewById(R.id.dalee).performClick();
        assertTrue(result.isFinishing());
        // Coming back after Next keeps the menu open, unlocks the second level button and marks
        // level one's button red.
        Play.back(menu);
        assertFalse(menu.isFinishing());
        assertTrue(menu.findViewById(R.id.lock_01).isEnabled());
        assertEquals(Color.RED, ((Button) menu.findViewById(R.id.lock_00)).getCurrentTextColor());

        // Clearing the statics and building a new menu shows that the unlock and the best score
        // are loaded back from a stored copy, restoring 60.
        GameState.maxUnlockedLevel = 0;
        GameState.bestScores[0] = 0;
        assertTrue(Play.menu().findViewById(R.id.lock_01).isEnabled());
        assertEquals(60, GameState.bestScores[0]);
    }

    private static String resultWith(MainActivity menu, int score) {
        SLowa game = Play.finishLevelOne(menu);
        // Set after the level ends but before the result screen builds its text, so that screen
        // grades this value.
        GameState.score = score;
        return Play.text(result(game), R.id.o_level);
    }

    @Test
    public void belowTheMarkFailsAndTheBestScoreIsKept() {
        MainActivity menu = Play.menu();
        // 47 fails here and 48 passes below, which puts level one's mark at 48.
        String failed = resultWith(menu, 47);
        assertTrue(failed.startsWith("Вы не прошли уровень 1\n Ваши баллы 47;"));
        assertTrue(failed.endsWith("нужно набрать хотя бы 48 баллов"));
        // A fail resets the running score and keeps level two locked; reopening level 0 starts
        // over with nothing guessed.
        assertEquals(0, GameState.score);
        assertEquals(0, GameState.maxUnlockedLevel);
        Play.level(menu, 0);
        assertEquals("собака", GameState.targetWord);
        assertEquals(0, GameState.guessedCount);

        assertTrue(resultWith(menu, 48).startsWith("Вы прошли уровень 1\n Ваши баллы 48; Лучшие баллы 48"));
        resultWith(menu, 60);
        // A pass with 50 after an earlier 60 reports 50 as the score but keeps 60 as the best.
        assertTrue(resultWith(menu, 50).contains("Ваши баллы 50; Лучшие баллы 60"));
        assertEquals(60, GameState.bestScores[0]);
        // A negative score is shown as 0 and counts as a fail.
        assertTrue(resultWith(menu, -10).startsWith("Вы не прошли уровень 1\n Ваши баллы 0;"));
    }

    @Test
    public void leavingWithoutNextClosesTheMenu() {
        MainActivity menu = Play.menu();
        result(Play.finishLevelOne(menu)).finish();
        // Going back without pressing Next finishes the menu as well.
        Play.back(menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOnce() {
        MainActivity menu = Play.menu();
        About_level result = result(Play.finishLevelOne(menu));
        result.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals("market://details?id=com.fensatro.words.free", store.getDataString());
        // After one tap on rate, the next result screen hides the button.
        assertEquals(View.GONE, result(Play.finishLevelOne(menu)).findViewById(R.id.rate).getVisibility());
    }
}
