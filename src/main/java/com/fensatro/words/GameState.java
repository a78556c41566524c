/*
 * Game state held in static fields and shared by every screen. load copies the single row of the
 * state table into the fields, and save writes them back and closes the helper. loadLevel, called
 * after load, either keeps the level in play or restarts it at its first target word. startLevel
 * fetches the next target word of levelIndex from the words table and resets the per-word
 * counters. Fields declared after inputLocked are never saved.
 */
package com.fensatro.words;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The game's state, shared by every screen; load and save keep it in the database. Word lists are
 * space-separated with a space at both ends.
 */
public class GameState {
    /**
     * levelId copies this value once, when the class initialises; assigning dbName later leaves
     * levelId unchanged.
     */
    static String dbName = "words.db";
    /**
     * The database SLowa reads its level data from.
     */
    static String levelId = dbName;

    /**
     * Per level number (index 0 unused): the words to find to finish the level.
     */
    static int[] levelWordCounts = { 0, 6, 7, 7, 8, 8, 8, 9, 9, 10 };
    /**
     * Per level button: the pass mark is four times this.
     */
    static int[] levelTargets = { 12, 14, 15, 16, 17, 18, 19, 20, 22 };
    static int levelCount;

    // Saved: maxUnlockedLevel and currentLevel are level button indexes.
    static int maxUnlockedLevel, currentLevel, score;
    /**
     * Parsed from the space-separated bestScores column, which holds nine entries by default; save
     * joins them back with single spaces.
     */
    static int[] bestScores;
    /**
     * The level in play, numbered as its button (0: none yet), and its target word's position.
     */
    static int levelIndex, wordIndex;
    /**
     * With a space at both ends, a whole word can be found as space, word, space; for example "
     * сок " occurs in " бак сок " but " со " does not.
     */
    static String targetWord, solvedWords, remainingWords, wrongWords;
    /**
     * solvedCount, remainingCount and initialCount belong to the target word; guessedCount to the
     * level.
     */
    static int solvedCount, remainingCount, initialCount, guessedCount, givenUp, inputLocked;

    /**
     * None of the fields from here on is written by save or read by load, so they hold their
     * initial values whenever the class is loaded anew.
     */
    static String levelName, wordToExplain, currentWord, typedWord;
    static boolean quitRequested, continueGame = true;
    static int pendingLevel, openLetters, selectedIndex = -1, roundCounter, hintsUsed;

    static void load(GameDatabase db) {
        // This reads the row that GameDatabase.onCreate inserted.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM state", null);
        c.moveToFirst();
        maxUnlockedLevel = c.getInt(c.getColumnIndexOrThrow("maxUnlockedLevel"));
        currentLevel = c.getInt(c.getColumnIndexOrThrow("currentLevel"));
        score = c.getInt(c.getColumnIndexOrThrow("score"));
        // For example, "10 0 0 0 0 0 0 0 0" becomes {10, 0, 0, 0, 0, 0, 0, 0, 0}; a double space
        // would produce an empty token, and parseInt would throw.
        bestScores = Arrays.stream(c.getString(c.getColumnIndexOrThrow("bestScores")).split(" "))
                .mapToInt(Integer::parseInt).toArray();
        levelIndex = c.getInt(c.getColumnIndexOrThrow("levelIndex"));
        wordIndex = c.getInt(c.getColumnIndexOrThrow("wordIndex"));
        targetWord = c.getString(c.getColumnIndexOrThrow("targetWord"));
        solvedWords = c.getString(c.getColumnIndexOrThrow("solvedWords"));
        remainingWords = c.getString(c.getColumnIndexOrThrow("remainingWords"));
        wrongWords = c.getString(c.getColumnIndexOrThrow("wrongWords"));
        solvedCount = c.getInt(c.getColumnIndexOrThrow("solvedCount"));
        remainingCount = c.getInt(c.getColumnIndexOrThrow("remainingCount"));
        initialCount = c.getInt(c.getColumnIndexOrThrow("initialCount"));
        guessedCount = c.getInt(c.getColumnIndexOrThrow("guessedCount"));
        givenUp = c.getInt(c.getColumnIndexOrThrow("givenUp"));
        inputLocked = c.getInt(c.getColumnIndexOrThrow("inputLocked"));
        c.close();
    }

    static void save(GameDatabase db) {
        ContentValues values = new ContentValues();
        values.put("maxUnlockedLevel", maxUnlockedLevel);
        values.put("currentLevel", currentLevel);
        values.put("score", score);
        // This is the reverse of the split in load, so a round trip keeps the array's values and
        // length.
        values.put("bestScores", Arrays.stream(bestScores).mapToObj(String::valueOf).collect(Collectors.joining(" ")));
        values.put("levelIndex", levelIndex);
        values.put("wordIndex", wordIndex);
        values.put("targetWord", targetWord);
        values.put("solvedWords", solvedWords);
        values.put("remainingWords", remainingWords);
        values.put("wrongWords", wrongWords);
        values.put("solvedCount", solvedCount);
        values.put("remainingCount", remainingCount);
        values.put("initialCount", initialCount);
        values.put("guessedCount", guessedCount);
        values.put("givenUp", givenUp);
        values.put("inputLocked", inputLocked);
        // With no WHERE clause, every row of state is updated, and that is the single game row.
        db.getWritableDatabase().update("state", values, null, null);
        // Closing the helper drops its cached connection; the next getReadableDatabase or
        // getWritableDatabase reopens it, so load still works after save.
        db.close();
    }

    /**
     * The level in play goes on where it was left; another level chosen in the menu, or a finished
     * one, starts from its first target word with nothing found.
     */
    static void loadLevel(GameDatabase db) {
        // With currentLevel 0 and levelIndex 1, a guessedCount of 3 resumes the level, while 6
        // (levelWordCounts[1]) restarts it. On a new game, levelIndex 0 never equals 0 + 1, so
        // play starts fresh.
        if (levelIndex != currentLevel + 1 || guessedCount >= levelWordCounts[levelIndex]) {
            levelIndex = currentLevel + 1;
            // The value -1 lets startLevel's increment land on position 0, the level's first
            // target word.
            wordIndex = -1;
            guessedCount = 0;
            startLevel(db);
        }
        // For example, levelIndex 1 gives levelName "1".
        levelName = "" + levelIndex;
    }

    /**
     * Moves to the level's next target word (after the last one, the first again) with fresh
     * lists.
     */
    static void startLevel(GameDatabase db) {
        // ORDER BY rowid keeps the order in which GameDatabase inserted the rows, which is the
        // order of the lines in the resource.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT target, words FROM words WHERE level = ? ORDER BY rowid",
                new String[] { "" + levelIndex });
        // Wraps around: with 2 target words, wordIndex 1 becomes (1 + 1) % 2 = 0. A level with no
        // rows gives a count of 0, and the modulo throws ArithmeticException.
        wordIndex = (wordIndex + 1) % c.getCount();
        c.moveToPosition(wordIndex);
        targetWord = c.getString(0);
        // The stored list gets a space at both ends to match the list format.
        remainingWords = " " + c.getString(1) + " ";
        c.close();
        db.close();
        // The new target word starts with nothing solved, not given up and input open;
        // guessedCount, the level's total, is left as it is.
        solvedWords = " ";
        wrongWords = " ";
        solvedCount = 0;
        // Counts the trimmed list's words; for example, " бак сок коса оса бас " gives 5.
        initialCount = remainingWords.trim().split(" ").length;
        remainingCount = initialCount;
        givenUp = 0;
        inputLocked = 0;
    }
}
