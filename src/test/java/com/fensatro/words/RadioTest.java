/*
 * Drives the menu's radio switch and the PlayerService it starts, checking that the switch icon,
 * WordsApp.playerState, the shadow MediaPlayer state and the saved music setting agree after each
 * tap. Setup turns music on and registers the stream, so a menu built in a test queues a PLAY
 * intent. The run helper delivers that intent to a service controller. Tests reuse one controller
 * to see whether the service keeps, replaces or releases its player.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.fensatro.words.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * Application context through which AppSettings reads and writes the music flag that later
     * menus in the same test see.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void stationAndMusicOn() {
        // The host's part: the station's stream can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://online-radiorelax2.tavrmedia.ua/RadioRelax_Instrumental"),
                new ShadowMediaPlayer.MediaInfo());
        // Music on is what makes a new menu queue the PLAY intent that run asserts;
        // withoutANetworkTheSwitchOnlyWarns turns it off partway to reach the other branch.
        AppSettings.setMusicOn(app, true);
    }

    /**
     * The host runs the service with the intent the menu started it with.
     */
    private static ServiceController<PlayerService> run(ServiceController<PlayerService> service, MainActivity menu) {
        // getNextStartedService consumes the queued intent, so a later call returns null unless
        // the menu started the service again; the resume check relies on this.
        Intent intent = shadowOf(menu).getNextStartedService();
        assertEquals("com.fensatro.words.PLAY", intent.getAction());
        // Flags 0 and startId 1; the same controller can take several commands, which is how a
        // test sees the service swap its player.
        service.withIntent(intent).startCommand(0, 1);
        // Idling the main looper runs work the command posted, so the player and playerState have
        // settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private static int icon(MainActivity menu) {
        // Reads the drawable resource id the radio ImageView was last given, so tests compare
        // R.drawable ids rather than images.
        return shadowOf(((ImageView) menu.findViewById(R.id.activity_main_radio_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theRadioPlaysPausesResumesAndStopsWithTheMenu() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        ServiceController<PlayerService> service = run(Robolectric.buildService(PlayerService.class).create(), menu);
        MediaPlayer player = service.get().player;
        // In these assertions 1 means playing and 0 paused; TestWordsApp sets it to -1 before each
        // test.
        assertEquals(1, WordsApp.playerState);
        assertEquals(R.drawable.music, icon(menu));

        menu.findViewById(R.id.activity_main_radio_iv).performClick();
        assertEquals(R.drawable.music_off, icon(menu));
        assertEquals(0, WordsApp.playerState);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        // Pausing also stores music as off, so a menu built afterwards would start with the switch
        // off.
        assertEquals(false, AppSettings.isMusicOn(app));

        menu.findViewById(R.id.activity_main_radio_iv).performClick();
        assertEquals(R.drawable.music, icon(menu));
        assertEquals(1, WordsApp.playerState);
        // Resuming reuses the paused player in place: it is the same instance, and no new start
        // intent is queued.
        assertSame(player, service.get().player);
        assertNull(shadowOf(menu).getNextStartedService());

        // A menu made anew starts the stream again: the playing player is released.
        run(service, Play.menu());
        assertEquals(State.END, shadowOf(player).getState());
        // Track the replacement so the last check covers the player the service holds when it is
        // destroyed.
        player = service.get().player;

        controller.destroy();
        // Destroying the menu only records a stop request for the service, so the test calls
        // service.destroy itself to run the service's teardown.
        assertEquals(PlayerService.class.getName(), shadowOf(menu).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void withoutANetworkTheSwitchOnlyWarns() {
        // With no active network, every menu built later in this test sees no connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity menu = Play.menu();
        menu.findViewById(R.id.activity_main_radio_iv).performClick();
        // With music already on, the tap leaves the icon as it was and only shows the toast.
        assertEquals(R.drawable.music, icon(menu));
        assertEquals("Для радио нужен интернет", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With music saved as off, the new menu shows music_off, and a tap without a network
        // neither switches it on nor warns.
        AppSettings.setMusicOn(app, false);
        menu = Play.menu();
        menu.findViewById(R.id.activity_main_radio_iv).performClick();
        assertEquals(R.drawable.music_off, icon(menu));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStreamErrorReleasesThePlayerAndTheNextSwitchOnStartsAgain() {
        MainActivity menu = Play.menu();
        ServiceController<PlayerService> service = run(Robolectric.buildService(PlayerService.class).create(), menu);
        MediaPlayer failed = service.get().player;
        // Simulates a stream failure; the service's error listener has to release the player,
        // which the shadow reports as END.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(State.END, shadowOf(failed).getState());

        // Two taps bring the switch back to on; the second shows the waiting toast and queues a
        // new PLAY intent, which run then delivers.
        menu.findViewById(R.id.activity_main_radio_iv).performClick();
        menu.findViewById(R.id.activity_main_radio_iv).performClick();
        assertEquals("Подождите минутку, мы включаем радио :)", ShadowToast.getTextOfLatestToast());
        run(service, menu);
        assertNotSame(failed, service.get().player);
        assertEquals(1, WordsApp.playerState);
    }
}
