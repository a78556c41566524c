/*
 * Checks the Tolkov explanation page. Until the kon button ends the level, tapping the word area
 * or a list entry opens nothing. After that, the page loads the asset htm for the target word, or
 * a fallback page for a guessed word that has no file of its own. explain taps a view, opens
 * Tolkov with the intent the game queued, presses the close button and returns the URL the WebView
 * last loaded.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.fensatro.words.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TolkovTest {
    private static String explain(SLowa game, View tapped) {
        tapped.performClick();
        Tolkov page = Play.open(Tolkov.class, shadowOf(game).getNextStartedActivity());
        page.findViewById(R.id.btn_finish).performClick();
        assertTrue(page.isFinishing());
        return shadowOf((WebView) page.findViewById(R.id.webVi)).getLastLoadedUrl();
    }

    private static View firstWord(SLowa game) {
        ListView list = game.findViewById(R.id.lvS);
        // Builds row 0 straight from the adapter instead of reading laid-out children, so each
        // call makes a fresh row view.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.slwan);
    }

    @Test
    public void aTileOrTheTypedWordExplainsTheTargetWordOnceItIsOver() throws Exception {
        SLowa game = Play.level(Play.menu(), 0);
        game.findViewById(R.id.Lin_slow).performClick();
        // Before kon ends the level, the tap opens no page.
        assertNull(shadowOf(game).getNextStartedActivity());
        game.findViewById(R.id.kon).performClick();
        assertEquals("file:///android_asset/dhtm/sobaka.htm", explain(game, game.findViewById(R.id.b2)));
        assertEquals("file:///android_asset/dhtm/sobaka.htm", explain(game, game.findViewById(R.id.Lin_slow)));
        // Opening the asset shows that the file the page loaded is present; open throws if it is
        // missing.
        game.getAssets().open("dhtm/sobaka.htm").close();
    }

    @Test
    public void aListWordWithoutItsOwnPageShowsTheFallback() {
        SLowa game = Play.level(Play.menu(), 0);
        // Guessing бак puts an entry in the list, which becomes row 0.
        Play.guess(game, "бак");
        firstWord(game).performClick();
        assertNull(shadowOf(game).getNextStartedActivity());
        game.findViewById(R.id.kon).performClick();
        assertEquals("file:///android_asset/dhtm/washeslowo.htm", explain(game, firstWord(game)));
    }
}
