/*
 * Robolectric entry point that builds MainActivity the way a launch would and prints what the menu
 * shows: each level button's number and lock state, the sound and radio switch tags, and any
 * screen the menu started over itself.
 */
package com.fensatro.words;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.fensatro.words.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric, its host here: creates and shows MainActivity, as Android
 * starts the launcher, and prints what the menu shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so onStart's screen view
        // and any first-start screen have run.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 9; i++) {
            // Adding i to lock_00 relies on the nine level button ids being consecutive.
            Button button = menu.findViewById(R.id.lock_00 + i);
            System.out.println("level " + button.getText() + (button.isEnabled() ? "" : " (locked)"));
        }
        // MenuTest shows these tags hold the text "true" or "false".
        System.out.println("sound on: " + menu.findViewById(R.id.activity_main_sound_iv).getTag());
        System.out.println("radio on: " + menu.findViewById(R.id.activity_main_radio_iv).getTag());
        // On a first run this is the tutorial's intent; once the tutorial has been shown, it is
        // null.
        System.out.println("opened over the menu: " + shadowOf(menu).getNextStartedActivity());
    }
}
