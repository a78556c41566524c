/*
 * Test helpers that act as a player moves through the screens: open the menu, tap a level and open
 * the SLowa screen the menu asked for, type and submit words by tapping tiles, hand the menu the
 * game's result, and read texts and the word list back. GameTest and MenuTest build on these steps
 * in this order.
 */
package com.fensatro.words;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fensatro.words.free.R;

import org.robolectric.Robolectric;

/**
 * A player's steps, through the screens as the program joins them.
 */
class Play {
    static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps a level button and opens the game screen that the menu starts.
     */
    static SLowa level(MainActivity menu, int button) {
        // Adding the button index to lock_00 relies on the level button ids being consecutive.
        menu.findViewById(R.id.lock_00 + button).performClick();
        // The menu starts the game for a result, so its intent is taken from that queue.
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        // Clearing the queue leaves only later starts for a test's own checks.
        shadowOf(menu).clearNextStartedActivities();
        // The game screen is built with the menu's own intent, so whatever that intent carries
        // reaches SLowa.
        return open(SLowa.class, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps, for each letter, the first tile that shows it and can still be typed.
     */
    static void type(SLowa game, String word) {
        for (char letter : word.toCharArray()) {
            // The first enabled, visible tile showing the letter is tapped, and break keeps it to
            // one tile per letter; a letter with no such tile is skipped without notice. For
            // example, "ба" on "__собака__" taps b4, then b5.
            for (int i = 0; i < 10; i++) {
                SquareButton tile = game.findViewById(R.id.b0 + i);
                if (tile.isEnabled() && tile.getVisibility() == View.VISIBLE && tile.getText().equals("" + letter)) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    static void guess(SLowa game, String word) {
        type(game, word);
        // Taps prin after typing to submit the word.
        game.findViewById(R.id.prin).performClick();
    }

    /**
     * Back from the game screen: the menu gets its result.
     */
    static void back(MainActivity menu) {
        // Delivers RESULT_CANCELED to the menu as if the game screen had closed; in GameTest, the
        // saved state is read back after this step.
        shadowOf(menu).receiveResult(new Intent(menu, SLowa.class), Activity.RESULT_CANCELED, null);
    }

    /**
     * Plays level 1 to its end: all of its first target word, then one word of the second.
     */
    static SLowa finishLevelOne(MainActivity menu) {
        SLowa game = level(menu, 0);
        for (String word : new String[] { "бак", "сок", "коса", "оса", "бас" }) {
            guess(game, word);
        }
        // Moves on to the level's next target word before the last guess.
        game.findViewById(R.id.dalee).performClick();
        guess(game, "карта");
        return game;
    }

    /**
     * The words in the list's slots, as the list shows them.
     */
    static String shownWords(SLowa game) {
        ListView list = game.findViewById(R.id.lvS);
        StringBuilder words = new StringBuilder();
        // Each row holds two cells. An empty cell adds only spaces, which the final replaceAll
        // collapses; for example, "5.коса" followed by an empty cell ends as "5.коса".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            words.append(text(row, R.id.nomer)).append(text(row, R.id.slwan)).append(' ')
                    .append(text(row, R.id.nomer1)).append(text(row, R.id.slwan1)).append(' ');
        }
        return words.toString().trim().replaceAll(" +", " ");
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
