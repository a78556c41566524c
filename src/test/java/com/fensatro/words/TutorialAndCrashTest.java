/*
 * Covers the two tutorial overlays and the crash screen. A new menu starts the main tutorial, and
 * the first finished level starts the game tutorial. The game tutorial gets its arrow positions as
 * x,y strings in the arrow1_pos and arrow2_pos extras and turns them into arrow margins. A second
 * finished level starts no tutorial, and a tutorial opened without extras finishes at once. The
 * last test calls the installed uncaught exception handler directly and follows the crash screen's
 * button back to MainActivity.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fensatro.words.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialAndCrashTest {
    private static void tap(Activity screen) {
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMainTutorialOpensOverTheMenuAndATapClosesIt() {
        MainTutorialActivity tutorial = Play.open(MainTutorialActivity.class, shadowOf(Play.menu()).getNextStartedActivity());
        assertTrue(Play.text(tutorial, R.id.activity_main_tutorial_tv).length() > 0);
        tap(tutorial);
    }

    @Test
    public void theGameTutorialPointsAtTheListAndATileOnce() {
        MainActivity menu = Play.menu();
        SLowa game = Play.finishLevelOne(menu);
        Intent intent = shadowOf(game).getNextStartedActivity();
        String[] list = intent.getStringExtra("arrow1_pos").split(",");
        String[] tile = intent.getStringExtra("arrow2_pos").split(",");
        int[] b5 = new int[2];
        game.findViewById(R.id.b5).getLocationOnScreen(b5);
        // The tile arrow's x is taken from b5's on-screen location.
        assertEquals("" + b5[0], tile[0]);

        SlowaTutorialActivity tutorial = Play.open(SlowaTutorialActivity.class, intent);
        RelativeLayout.LayoutParams arrow = (RelativeLayout.LayoutParams) tutorial.findViewById(R.id.activity_tutorial_arrow1_iv).getLayoutParams();
        // list[1] is the y part and sets the first arrow's top margin; tile[0], the x part, sets
        // the second arrow's left margin.
        assertEquals(Integer.parseInt(list[1]), arrow.topMargin);
        arrow = (RelativeLayout.LayoutParams) tutorial.findViewById(R.id.activity_tutorial_arrow2_iv).getLayoutParams();
        assertEquals(Integer.parseInt(tile[0]), arrow.leftMargin);
        tap(tutorial);

        game = Play.finishLevelOne(menu);
        // The game tutorial is shown only once, so the second finished level queues nothing.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(Play.open(SlowaTutorialActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWhichRestartsTheGame() {
        Play.menu();
        // Calling the handler directly avoids throwing on the test thread; TestWordsApp restores
        // the original handler afterwards.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        // The crash screen is started from the application, so the application's shadow holds its
        // intent.
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CrashActivity screen = Play.open(CrashActivity.class, crash);
        screen.findViewById(R.id.activity_crash_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
