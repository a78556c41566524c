/*
 * SQLiteOpenHelper for the database named at construction. onCreate builds a one-row state table
 * whose column defaults describe a new game. It also fills a words table from the raw words
 * resource, one row per line. GameState reads and writes both tables through this helper.
 */
package com.fensatro.words;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fensatro.words.free.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's database: the saved game, one row that starts as a new game, and the word data, read
 * from res/raw/words.txt whenever the database is created.
 */
public class GameDatabase extends SQLiteOpenHelper {
    private final Context context;

    public GameDatabase(Context context, String name) {
        // Schema version 1; onCreate runs only when the named database file does not exist yet.
        super(context, name, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names match GameState's fields one for one, and GameState.load looks them up by
        // name. The defaults are level 0, nine best scores of 0, and word lists holding only a
        // space.
        db.execSQL("CREATE TABLE state (maxUnlockedLevel INTEGER DEFAULT 0, currentLevel INTEGER DEFAULT 0,"
                + " score INTEGER DEFAULT 0, bestScores TEXT DEFAULT '0 0 0 0 0 0 0 0 0',"
                + " levelIndex INTEGER DEFAULT 0, wordIndex INTEGER DEFAULT 0, targetWord TEXT DEFAULT '',"
                + " solvedWords TEXT DEFAULT ' ', remainingWords TEXT DEFAULT ' ', wrongWords TEXT DEFAULT ' ',"
                + " solvedCount INTEGER DEFAULT 0, remainingCount INTEGER DEFAULT 0, initialCount INTEGER DEFAULT 0,"
                + " guessedCount INTEGER DEFAULT 0, givenUp INTEGER DEFAULT 0, inputLocked INTEGER DEFAULT 0)");
        // This inserts exactly one row. GameState.save updates with no WHERE clause and load reads
        // the first row, so this row is the saved game.
        db.execSQL("INSERT INTO state DEFAULT VALUES");
        db.execSQL("CREATE TABLE words (level INTEGER, target TEXT, words TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), StandardCharsets.UTF_8))) {
            // Each line: the level, a target word, then the words its letters make. A level's
            // target words are played in the order of the file.
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 3 keeps the whole word list, spaces included, in the third column.
                // For example, a line "1 cat a b c" gives "1", "cat" and "a b c".
                String[] parts = line.split(" ", 3);
                db.execSQL("INSERT INTO words (level, target, words) VALUES (?, ?, ?)", parts);
            }
        } catch (IOException e) {
            // An unchecked exception escapes onCreate, so SQLiteOpenHelper's creation transaction
            // is not committed and the next open tries onCreate again.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
