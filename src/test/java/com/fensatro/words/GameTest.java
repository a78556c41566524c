/*
 * Robolectric tests that play level 1 through Play's helpers and check the screen texts, the tile
 * states, the shown word list and the GameState fields. The level's first target word accepts бак,
 * сок, коса, оса and бас, and each found word is worth 10 points.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.fensatro.words.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Test
    public void levelOneShowsItsTargetWordAndEmptySlots() {
        // The first level button (index 0) opens SLowa on level 1 with a new game.
        SLowa game = Play.level(Play.menu(), 0);
        assertEquals("Уровень 1", Play.text(game, R.id.ur));
        assertEquals("Баллов  0", Play.text(game, R.id.ur_2));
        assertEquals("Угадано  0", Play.text(game, R.id.green_yellow));
        assertEquals("Осталось 6", Play.text(game, R.id.green_yellow_2));
        String tiles = "";
        // Tiles b0 to b9 are read in order, with a hidden tile written as _, so the six letters of
        // the target word sit in tiles 2 to 7.
        for (int i = 0; i < 10; i++) {
            SquareButton tile = game.findViewById(R.id.b0 + i);
            tiles += tile.getVisibility() == View.VISIBLE ? tile.getText() : "_";
        }
        assertEquals("__собака__", tiles);
        // Five numbered slots with blank words; the sixth cell of the third row has number 0 and
        // shows nothing, so it adds no text.
        assertEquals("1. 2. 3. 4. 5.", Play.shownWords(game));
    }

    @Test
    public void guessesAreAcceptedOnceAndUnknownWordsAsked() {
        SLowa game = Play.level(Play.menu(), 0);
        // One found word gives 10 points and fills the first slot.
        Play.guess(game, "сок");
        assertEquals("1.сок 2. 3. 4. 5.", Play.shownWords(game));
        assertEquals("Баллов  10", Play.text(game, R.id.ur_2));
        assertEquals("Угадано  1", Play.text(game, R.id.green_yellow));
        // After an accepted guess, the target word's tiles 2 to 7 can all be tapped again.
        for (int i = 2; i < 8; i++) {
            assertTrue(game.findViewById(R.id.b0 + i).isEnabled());
        }

        // A word already found adds no points and opens no dialog.
        Play.guess(game, "сок");
        assertEquals("Баллов  10", Play.text(game, R.id.ur_2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A word missing from the list opens the dialog, and its negative button is the one wired
        // to AddWordClickListener.
        Play.guess(game, "бок");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Такого слова нет.", shadowOf(dialog).getTitle());
        assertEquals("Добавить в базу", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing the dialog leaves the found count at 1.
        assertEquals("Угадано  1", Play.text(game, R.id.green_yellow));

        Play.guess(game, "собака");
        // The target word itself is not reported as unknown: no new dialog appears.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // "б" taps b4 and "а" taps b5; cter then removes the last letter and makes b5 available
        // again, while b4 stays used.
        Play.type(game, "ба");
        game.findViewById(R.id.cter).performClick();
        assertEquals("б", Play.text(game, R.id.slow));
        assertTrue(game.findViewById(R.id.b5).isEnabled());
        assertFalse(game.findViewById(R.id.b4).isEnabled());
    }

    @Test
    public void givingUpCostsPointsAndRevealsTheWords() {
        SLowa game = Play.level(Play.menu(), 0);
        Play.guess(game, "оса");
        // Giving up after one found word out of five keeps one fifth of its points: 10 - 8 = 2.
        game.findViewById(R.id.kon).performClick();
        // 10 - 4/5 of 10 points
        assertEquals(2, GameState.score);
        // Every word of the target word is now shown, in the list's order.
        assertEquals("1.оса 2.бак 3.бас 4.коса 5.сок", Play.shownWords(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.dalee).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.kon).getVisibility());
        Play.type(game, "бак");
        // After giving up, tapping tiles no longer types letters.
        assertEquals("", Play.text(game, R.id.slow));

        // Nothing found: a flat 5
        game.findViewById(R.id.dalee).performClick();
        game.findViewById(R.id.kon).performClick();
        // The next target word is given up with nothing found, so 5 comes off the 2 left over: 2 -
        // 5 = -3.
        assertEquals(-3, GameState.score);
    }

    @Test
    public void findingEveryWordEndsTheTargetWordAndTheLevel() {
        MainActivity menu = Play.menu();
        SLowa game = Play.level(menu, 0);
        for (String word : new String[] { "бак", "сок", "коса", "оса", "бас" }) {
            Play.guess(game, word);
        }
        // Five words at 10 points each.
        assertEquals(50, GameState.score);
        assertEquals(View.VISIBLE, game.findViewById(R.id.dalee).getVisibility());

        game.findViewById(R.id.dalee).performClick();
        // The second line of level 1 in the resource.
        assertEquals("ракета", GameState.targetWord);
        assertEquals("Баллов  50", Play.text(game, R.id.ur_2));
        assertEquals("Угадано  5", Play.text(game, R.id.green_yellow));
        // The level needs 6 words (levelWordCounts[1]) and 5 are found, so 1 remains; the found
        // count carries over from the first target word.
        assertEquals("Осталось 1", Play.text(game, R.id.green_yellow_2));
        assertEquals("1. 2. 3. 4. 5. 6. 7.", Play.shownWords(game));

        Play.guess(game, "карта");
        assertEquals("Осталось 0", Play.text(game, R.id.green_yellow_2));
        shadowOf(game).getNextStartedActivity();
        game.findViewById(R.id.dalee).performClick();
        // Once the level's count is reached, dalee starts About_level for a result instead of
        // another target word.
        assertEquals(About_level.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theLevelInPlayResumesAndAnotherStartsAfresh() {
        MainActivity menu = Play.menu();
        // бак is guessed, then the menu gets the game screen's result.
        Play.guess(Play.level(menu, 0), "бак");
        Play.back(menu);
        // Changing the fields in memory shows that the next menu reads them back from the
        // database, not from memory.
        GameState.score = 0;
        GameState.solvedWords = " ";
        menu = Play.menu();
        SLowa game = Play.level(menu, 0);
        assertEquals("Баллов  10", Play.text(game, R.id.ur_2));
        // The same level resumes with its saved score and found word.
        assertEquals("1.бак 2. 3. 4. 5.", Play.shownWords(game));

        game = Play.level(menu, 1);
        // Another level button starts that level at its first target word.
        assertEquals("самолет", GameState.targetWord);
        assertEquals("Баллов  0", Play.text(game, R.id.ur_2));
        game = Play.level(menu, 0);
        // Going back to the first level after a different one restarts it, because levelIndex no
        // longer matches; wordIndex -1 brings back the same first target word with empty slots.
        assertEquals("1. 2. 3. 4. 5.", Play.shownWords(game));
    }
}
