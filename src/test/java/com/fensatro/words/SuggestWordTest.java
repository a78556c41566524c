/*
 * Checks that the words a player chooses to add are posted to the backend. A local HttpServer
 * binds to the host and port of the parse_server string. It records each request's path plus one
 * field of the JSON body, or the raw body if that is not JSON, and answers 201 with an object id.
 * The game guesses three words and answers each dialog, Negative for two of them and Positive for
 * the other; only the two answered Negative should arrive.
 */
package com.fensatro.words;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.fensatro.words.free.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestWordTest {
    @Test
    public void addToTheBaseSendsTheWordToTheBackend() throws Exception {
        // Synchronized because the handler runs on the server's threads while the test thread
        // reads the list.
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        Uri server = Uri.parse(Play.menu().getString(R.string.parse_server));
        HttpServer backend = HttpServer.create(new InetSocketAddress(server.getHost(), server.getPort()), 0);
        backend.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                received.add(exchange.getRequestURI().getPath() + " " + new JSONObject(body).getString("a8a0123456789abc"));
            } catch (JSONException e) {
                received.add(body);
            }
            // A created reply with an object id, so the client treats each save as done.
            byte[] answer = "{\"objectId\":\"a1\",\"createdAt\":\"2026-01-01T00:00:00.000Z\"}".getBytes();
            exchange.sendResponseHeaders(201, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        backend.start();
        try {
            SLowa game = Play.level(Play.menu(), 0);
            // Set before any guess, so every request is made with the same ANDROID_ID.
            Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            for (String word : new String[] { "бок", "оба", "коба" }) {
                Play.guess(game, word);
                ShadowAlertDialog.getLatestAlertDialog()
                        .getButton(word.equals("оба") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                // Idling after each dialog lets the tap's posted work run before the next guess
                // opens a new dialog.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Posting happens off the test thread, so this polls up to 100 times with 100 ms
            // sleeps, about 10 s in all, until both requests are in.
            for (int i = 0; i < 100 && received.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        } finally {
            // Stopped in finally so the port is free again even when a step throws.
            backend.stop(0);
        }
        // The two requests can arrive in either order, so the list is sorted before comparing.
        Collections.sort(received);
        assertEquals(Arrays.asList("/parse/classes/NewWord бок", "/parse/classes/NewWord коба"), received);
    }
}
