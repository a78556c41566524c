/*
 * Runs a word-building round: the letters of a target word loaded from a level database are spread
 * over a row of ten tiles, the player taps tiles to spell a guess, and the guess is checked
 * against space-delimited word strings held in GameState. An accepted word moves from the
 * remaining string to the solved string, scores 10 points and is written into the next free slot
 * of a two-column list backed by an ArrayList of maps. Giving up, by button or after the last
 * word, subtracts a penalty, sets GameState.givenUp and reveals the remaining words sorted; from
 * then on tile and list taps open the explanation screen instead. The next button either starts
 * another level through GameState and rebuilds the screen, or, once every word of the level is
 * found, opens a level-summary activity whose return finishes this one.
 */
package com.fensatro.words;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.parse.ParseObject;
import com.fensatro.words.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SLowa extends BaseActivity implements View.OnClickListener {
	TextView guessedLabel, levelLabel, remainingLabel, scoreLabel, typedText;
	ListView wordList;
	/**
	 * totalCells is the number of the ten tiles the target word leaves unused, split into
	 * leftPadding and rightPadding so the word sits centered; wordLength is the target word's
	 * length.
	 */
	int cellWidth, totalCells, leftPadding, rightPadding, wordLength;
	Button giveUpButton, nextButton;
	/**
	 * typedInput holds the letters tapped so far; unknownWord is set to the trimmed guess each
	 * time the unknown-word dialog opens.
	 */
	String typedInput, unknownWord = "";
	/**
	 * Stack of tapped tile ids in tap order, one slot per tile; selectedIndex is its top and is -1
	 * when nothing is selected, so typedInput always has selectedIndex + 1 letters.
	 */
	int[] selectedButtonIds = new int[10];
	int selectedIndex = -1;
	/**
	 * Static, so it is shared by all instances of this activity and replaced on every initViews
	 * call.
	 */
	static SimpleAdapter adapter;
	/**
	 * Each map is one list row holding two words, the left under keyNumber/keyWord and the right
	 * under keyNumber1/keyWord1.
	 */
	ArrayList rows = new ArrayList();
	Map currentRow;
	final String keyNumber = "nomer", keyWord = "slwan",
			keyNumber1 = "nomer1", keyWord1 = "slwan1";
	Typeface typeface;
	/**
	 * rowCursor counts answer slots two per row, so slot n lives in row n / 2, left column when n
	 * is even and right when odd; savedRowCursor keeps it while the reveal writes past it.
	 */
	int rowCursor = 0, savedRowCursor = 0, spareCounter = 0;
	/**
	 * Its height sets how far above rest each tile starts its bounce.
	 */
	private ViewGroup container = null;

	/**
	 * Math.random() is in [0, 1), so scaling by 5 and truncating gives an index from 0 to 4 and
	 * never reaches the array length.
	 */
	private int randomTileBackground() {
		int[] backgrounds = { R.drawable.fioletoviy, R.drawable.rozoviy, R.drawable.siniy,
				R.drawable.zeleniy, R.drawable.zheltiy };
		int random_index = (int) (Math.random() * backgrounds.length);
		return backgrounds[random_index];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_slowa);
		typeface = Typeface.createFromAsset(getAssets(), "font/nordregular.otf");
		container = (ViewGroup) findViewById(R.id.for_slowa_container);
		initViews();
	}

	/**
	 * Rebuilds the whole screen from GameState; it runs from onCreate and again after the next
	 * button starts another level, so it must reset every view it touches. setupLetterButtons goes
	 * first because it loads the level into GameState, which the buttons, list and labels below
	 * then read.
	 */
	private void initViews() {
		cellWidth = ((LinearLayout) findViewById(R.id.Lin_ekr)).getWidth() / 10;
		typedText = (TextView) findViewById(R.id.slow);
		typedText.setTypeface(typeface);
		guessedLabel = (TextView) findViewById(R.id.green_yellow);
		guessedLabel.setTypeface(typeface);
		levelLabel = (TextView) findViewById(R.id.ur);
		levelLabel.setTypeface(typeface);
		remainingLabel = (TextView) findViewById(R.id.green_yellow_2);
		remainingLabel.setTypeface(typeface);
		scoreLabel = (TextView) findViewById(R.id.ur_2);
		scoreLabel.setTypeface(typeface);
		setupLetterButtons();

		giveUpButton = (Button) findViewById(R.id.kon);
		nextButton = (Button) findViewById(R.id.dalee);
		// givenUp decides which of the two buttons is shown; exactly one of them is visible.
		if (GameState.givenUp == 1) {
			giveUpButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			giveUpButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}

		// from and to pair up by position, so each key fills the view with the matching id.
		String[] from = new String[] { keyNumber, keyWord, keyNumber1, keyWord1 };
		rows.clear();
		int[] to = new int[] { R.id.nomer, R.id.slwan, R.id.nomer1, R.id.slwan1 };
		adapter = new SimpleAdapter(this, rows, R.layout.item, from, to);
		adapter.setViewBinder(new AnswerViewBinder(this));
		wordList = (ListView) findViewById(R.id.lvS);
		wordList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		wordList.setAdapter(adapter);

		// Has to follow the adapter creation above, since it ends by notifying that adapter.
		buildWordList();
		guessedLabel.setText("Угадано  " + GameState.guessedCount);
		// Remaining is the level's word count minus words guessed, for example 12 - 5 shows 7.
		remainingLabel.setText("Осталось "
				+ (GameState.levelWordCounts[GameState.levelIndex] - GameState.guessedCount));
		animateLetters();
	}

	// Populate the grid of letter tiles and reset the input field
	private void setupLetterButtons() {
		// The database is opened only for GameState.loadLevel and closed right after it.
		GameDatabase gameDatabase = new GameDatabase(this, GameState.levelId);
		GameState.loadLevel(gameDatabase);
		gameDatabase.close();
		levelLabel.setText("Уровень " + GameState.levelIndex);
		scoreLabel.setText("Баллов  " + GameState.score);
		// For a 6-letter word 4 tiles are unused, 2 left and 2 right; for 7 letters 3 are unused,
		// 1 left and 2 right, so an odd leftover puts the extra tile on the right.
		totalCells = 10 - GameState.targetWord.length();
		leftPadding = totalCells / 2;
		rightPadding = totalCells - leftPadding;
		wordLength = GameState.targetWord.length();
		Log.d("myLogs", "bel_left=" + leftPadding + " dls=" + wordLength + " bel_right="
				+ rightPadding);
		for (int i = 0; i < leftPadding; i++) {
			// Adding i to R.id.b0 requires the ten tile ids to be consecutive integers starting at
			// R.id.b0.
			SquareButton button = (SquareButton) findViewById(R.id.b0 + i);
			button.setText("");
			button.setBackground(R.drawable.pusto);
			button.setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < rightPadding; i++) {
			// Right padding tiles start just after the left padding and the word, at index
			// leftPadding + wordLength + i.
			SquareButton button = (SquareButton) findViewById(R.id.b0 + i + leftPadding + wordLength);
			button.setText("");
			button.setBackground(R.drawable.pusto);
			button.setVisibility(View.INVISIBLE);
		}
		for (int i = 0; i < wordLength; i++) {
			SquareButton button = (SquareButton) findViewById(R.id.b0 + i + leftPadding);
			button.setText("" + GameState.targetWord.charAt(i));
			button.setTypeface(typeface);
			button.setBackground(randomTileBackground());
			// Re-enabling undoes the dimming left on tiles used in a previous guess.
			button.setEnabled(true);
			button.setVisibility(View.VISIBLE);
		}
		typedInput = "";

	}

	// Fill the word list after a level loads or a fresh start
	private void buildWordList() {
		// Solved words come first in the joined string, so they fill the first slots; when both
		// strings are empty the split yields one empty string and one row with a blank word is
		// built.
		rows.clear();
		String[] allWords = (GameState.solvedWords.trim() + " " + GameState.remainingWords.trim())
				.trim().split(" ");
		// Points at the first slot after the solved words, adjusted by how far the word count
		// differs from initialCount; with 3 solved, 10 words and initialCount 10 it is 3.
		rowCursor = GameState.solvedCount + (allWords.length - GameState.initialCount);
		for (int e = 0; e < allWords.length; e++) {
			// Even indexes open a new row for the left column and odd ones fill the right column
			// and add the row; numbers are e + 1. Five words give rows (1,2), (3,4) and (5,
			// blank), a blank column carrying number 0.
			if (e % 2 == 0) {
				currentRow = new HashMap();
				currentRow.put(keyNumber, e + 1);
				currentRow.put(keyWord, allWords[e]);
				if (e == allWords.length - 1) {
					currentRow.put(keyNumber1, 0);
					currentRow.put(keyWord1, "");
					rows.add(currentRow);
				}
			} else {
				currentRow.put(keyNumber1, e + 1);
				currentRow.put(keyWord1, allWords[e]);
				rows.add(currentRow);
			}
		}
		// add 2 rows with empty word
		for (int i = 0; i < 1; i++) {
			currentRow = new HashMap();
			currentRow.put(keyNumber, 0);
			currentRow.put(keyWord, "");
			currentRow.put(keyNumber1, 0);
			currentRow.put(keyWord1, "");
			rows.add(currentRow);
		}
		// Padding rows, like a blank right column, use number 0 and an empty word.
		currentRow = new HashMap();
		currentRow.put(keyNumber, 0);
		currentRow.put(keyWord, "");
		currentRow.put(keyNumber1, 0);
		currentRow.put(keyWord1, "");
		rows.add(currentRow);

		// Makes the ListView redraw from rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		// One handler for every clickable view, chosen by id; any id not listed falls to the
		// default branch, which treats the view as a TextView from the list.
		switch (view.getId()) {
		case R.id.dalee:
			SoundPlayer.play(this, R.raw.letter_falls);
			// When no words are left to guess, request code 1 opens the summary, and
			// onActivityResult finishes this activity when it returns.
			if (GameState.levelWordCounts[GameState.levelIndex] - GameState.guessedCount == 0) {
				startActivityForResult(new Intent(getApplicationContext(), About_level.class), 1);
			} else {
				// Otherwise the next level is started through GameState with inputLocked set to 1,
				// which the submit and letter branches check before accepting input, and the
				// screen is rebuilt.
				GameState.remainingCount = GameState.levelWordCounts[GameState.levelIndex]
						- GameState.guessedCount;
				GameState.inputLocked = 1;
				GameState.pendingLevel = -1;
				GameState.startLevel(new GameDatabase(this, GameState.levelId));
				initViews();
				selectedIndex = -1;
			}
			break;

		case R.id.Lin_slow:
			// The word display only reacts once the next button is showing, that is after giving
			// up or finding every word.
			if ((nextButton.getVisibility() == View.VISIBLE)) {
				GameState.wordToExplain = GameState.targetWord;
				Intent intent = new Intent(getApplicationContext(), Tolkov.class);
				startActivity(intent);
			}
			break;
		case R.id.kon:
			giveUp();
			break;

		case R.id.prin:
			// Submitting needs words left to find, unlocked input and a non-empty guess.
			if ((GameState.remainingCount != 0) && (GameState.inputLocked != 1)
					&& !typedInput.equals("")) {
				// Padding the guess with spaces makes indexOf match whole words only: " cat " is
				// not found in " cats ".
				final String space = " ", w = space + typedInput + space;
				// is entered word already solved or rejected?
				if ((GameState.solvedWords.indexOf(w) > -1) || (GameState.wrongWords.indexOf(w) > -1)) {
					// do nothing
				} else {
					// word is not solved yet; is it in remaining words list?
					if (GameState.remainingWords.indexOf(w) > -1) {
						SoundPlayer.play(this, R.raw.right_slovo);
						// Rebuilt as space, old list, space, word, space, so the string starts and
						// ends with a space and the padded lookup above still finds every word; "
						// a " plus "b" gives " a b ".
						GameState.solvedWords = space + GameState.solvedWords.trim() + space + typedInput.trim()
								+ space;
						GameState.solvedCount = GameState.solvedCount + 1; // increase solved
																			// words count
						GameState.guessedCount = GameState.guessedCount + 1; // increase guessed
																				// words count
						GameState.remainingCount = GameState.remainingCount - 1; // decrease remaining
																					// words count
						GameState.remainingWords = GameState.remainingWords.replace(w, space);
						// update score
						GameState.score += 10;
						// Writes the word into the slot at rowCursor and advances it; the next
						// line redraws the list.
						addAnswerWord(typedInput);
						adapter.notifyDataSetChanged();
						typedInput = "";
						typedText.setText(typedInput);
						levelLabel.setText("Уровень " + GameState.levelIndex);
						scoreLabel.setText("Баллов  " + GameState.score);
						// With no words left, giveUp computes k as 0, so the penalty is 0 unless
						// nothing was solved, in which case it is 5.
						if (GameState.remainingCount == 0) {
							giveUp(); // If that was the last word, finish the level
						}
					} else {
						// if guess is "unknown word", add to list in GameState
						if (GameState.inputLocked != 1) {
							// Recording the wrong guess means submitting it again is ignored
							// without a dialog; the dialog is skipped when the guess is the target
							// word itself.
							GameState.wrongWords = space + GameState.wrongWords.trim() + space
									+ typedInput.trim() + space;
							if (!typedInput.equals(GameState.targetWord)) {
								showUnknownWordDialog();
							}
						}
					}
				}
				// Labels are refreshed whatever the guess's outcome.
				guessedLabel.setText("Угадано  " + GameState.guessedCount);
				remainingLabel.setText("Осталось "
						+ (GameState.levelWordCounts[GameState.levelIndex] - GameState.guessedCount));
				// Reset the letters for the next guess
				for (int i = 0; i < selectedIndex + 1; i++) {
					((SquareButton) findViewById(selectedButtonIds[i])).setEnabled(true);
				}
				// The tiles tapped for this guess have just been re-enabled, so the selection
				// stack is emptied.
				selectedIndex = -1;
				typedInput = "";
				typedText.setText(typedInput);
				// Check to see if we solved the last word for this level
				if (GameState.levelWordCounts[GameState.levelIndex] - GameState.guessedCount == 0) {
					// All words found: swap the buttons and show the tutorial if it has not been
					// seen.
					giveUpButton.setVisibility(View.INVISIBLE);
					nextButton.setVisibility(View.VISIBLE);
					showTutorialIfNeeded();
				}
			}
			break;

		case R.id.cter: // delete last letter
			// Deleting needs words left and at least one typed letter.
			if ((GameState.remainingCount != 0) && (typedInput.length() != 0)) {
				SoundPlayer.play(this, R.raw.erase_letter);
				// Pops the last tapped tile and re-enables it; since each tap added one letter,
				// the input either empties with the stack or loses its last letter.
				if (selectedIndex > -1) {
					((SquareButton) findViewById(selectedButtonIds[selectedIndex])).setEnabled(true);
					selectedIndex--;
					if (selectedIndex < 0) {
						typedInput = "";
					} else {
						typedInput = typedInput.substring(0, typedInput.length() - 1);
					}
				}
				typedText.setText(typedInput);
			}

			break;

		case R.id.b0:
		case R.id.b1:
		case R.id.b2:
		case R.id.b3:
		case R.id.b4:
		case R.id.b5:
		case R.id.b6:
		case R.id.b7:
		case R.id.b8:
		case R.id.b9: // Append to end of typedInput if unused letter
			// The sound plays before either branch, so it is heard even when the tap is ignored.
			SoundPlayer.play(this, R.raw.press_letter);
			SquareButton button = (SquareButton) findViewById(view.getId());
			// If we have given up this level - show the explanation of the target word
			if (GameState.givenUp == 1) {
				// After giving up, a tile tap explains the target word instead of typing.
				GameState.wordToExplain = GameState.targetWord;
				Intent intent = new Intent(getApplicationContext(), Tolkov.class);
				startActivity(intent);
			} else {
				// Pushes the tile id, disables the tile so it cannot be reused in this guess, and
				// appends its letter.
				if ((GameState.inputLocked != 1) && (GameState.remainingCount != 0)) {
					final String letter = "" + button.getText();
					selectedIndex = selectedIndex + 1;
					selectedButtonIds[selectedIndex] = view.getId();
					button.setEnabled(false);
					typedInput += letter;
					typedText.setText(typedInput);
				}
			}
			break;

		default: // Check if user tapped on a word in the list
			// If we have given up this level - show the explanation of the tapped word
			if (GameState.givenUp == 1) {
				// The tapped list cell's text becomes the word to explain.
				GameState.wordToExplain = ((TextView) view).getText().toString();
				Intent intent = new Intent(getApplicationContext(), Tolkov.class);
				startActivity(intent);
			}
			break;
		}
	}

	// Reveal all remaining words
	public void giveUp() {
		SoundPlayer.play(this, R.raw.propustit);
		// calculate score decrease when user gave up
		final float k = ((float) GameState.remainingCount / (float) GameState.initialCount);
		float solvedScore = GameState.solvedCount * 10; // get solved score
		float scoreToSubtract;
		if (GameState.solvedCount == 0)
			scoreToSubtract = 5;
		else
			scoreToSubtract = k * solvedScore;
		GameState.score -= scoreToSubtract;
		levelLabel.setText("Уровень " + GameState.levelIndex); // set changed level label
		scoreLabel.setText("Баллов  " + GameState.score); // set changed score value
		// From here tile and list taps open explanations, and initViews shows the next button.
		GameState.givenUp = 1; // lock
		giveUpButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		revealRemainingWords();
		typedInput = "";
		typedText.setText(typedInput);
	}

	/**
	 * Slot rowCursor goes to row rowCursor / 2, left column when even and right when odd; slot 5
	 * is the right column of row 2. It does not redraw the list, so callers notify the adapter.
	 */
	public void addAnswerWord(String inputText) {
		currentRow = (Map) rows.get(rowCursor / 2);
		if (rowCursor % 2 == 0) {
			currentRow.put(keyWord, inputText);
		} else {
			currentRow.put(keyWord1, inputText);
		}
		rows.set(rowCursor / 2, currentRow);
		rowCursor += 1;
	}

	/**
	 * Writes the remaining words, sorted by String natural order, into the slots after the current
	 * cursor, then restores the cursor so the revealed words do not use up answer slots.
	 */
	public void revealRemainingWords() {
		savedRowCursor = rowCursor;
		if (GameState.remainingCount > 0) {
			final String[] remainingWordsArray = GameState.remainingWords.trim().split(" ");
			Arrays.sort(remainingWordsArray);
			for (int i = 0; i < remainingWordsArray.length; i++) {
				addAnswerWord(remainingWordsArray[i]);
			}
		}
		rowCursor = savedRowCursor;
		adapter.notifyDataSetChanged();
	}



	// Show a dialog to decide whether or not to add a word to the database
	public void showUnknownWordDialog() {
		// Both dialog buttons receive this activity through their listeners; unknownWord is set
		// before the dialog shows.
		SoundPlayer.play(this, R.raw.net_takogo_slova);
		unknownWord = typedInput.trim();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Такого слова нет.");
		alertDialog.setPositiveButton("OK", new OkClickListener(this));
		alertDialog.setNegativeButton("Добавить в базу", new AddWordClickListener(this));
		alertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the summary screen is started for a result, so any return from it ends this
		// activity.
		Log.d("myLogs", "onActivityResult Main=Slowa.java");
		finish();
	}

	@Override
	protected void onDestroy() {
		Log.d("myLogs", "Slowa_onDestroy");
		super.onDestroy();
	}

	/**
	 * Runs once per install of the preference flag, kept in this activity's private preferences.
	 * The screen positions of the list and tile b5 go to the tutorial as "x,y" strings, and the
	 * flag is saved right after starting it, so later completions skip it.
	 */
	private void showTutorialIfNeeded() {
		boolean tutorialSeen = getPreferences(MODE_PRIVATE).getBoolean("tutorial_seen", false);
		if (!tutorialSeen) {
			Intent intent = new Intent(this, SlowaTutorialActivity.class);
			int[] arrow1Location = new int[2];
			int[] arrow2Location = new int[2];
			wordList.getLocationOnScreen(arrow1Location);
			((SquareButton) findViewById(R.id.b5)).getLocationOnScreen(arrow2Location);
			String point1 = arrow1Location[0] + "," + arrow1Location[1];
			String point2 = arrow2Location[0] + "," + arrow2Location[1];
			intent.putExtra("arrow1_pos", point1);
			intent.putExtra("arrow2_pos", point2);
			startActivity(intent);
			SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
			editor.putBoolean("tutorial_seen", true);
			editor.apply();
		}
	}

	// Save new word to Parse specifying device ID
	final void saveNewWord(String word) {
		// The key is a fixed prefix plus ANDROID_ID cut to 16 characters.
		String deviceId = "a8a" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId.length() > 16) {
			deviceId = deviceId.substring(0, 16);
		}
		ParseObject parseObject = new ParseObject("NewWord");
		// The device key is the field name and the word its value; saveEventually queues the save
		// on the Parse SDK until it can be sent.
		parseObject.put(deviceId, word);
		parseObject.saveEventually();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void animateBounce(View v, long delay) {
		final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
		final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

		// Pivot at the bottom center keeps the tile's base in place while it scales.
		v.setPivotX(v.getWidth() / 2);
		v.setPivotY(v.getHeight());

		// The division is done in int before conversion to float.
		float verticalDelta = -container.getHeight() / 4;
		float finalVerticalDelta = 50;

		ObjectAnimator drop = ObjectAnimator.ofPropertyValuesHolder(v,
				PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, verticalDelta, finalVerticalDelta),
				PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f));
		drop.setInterpolator(accelerateInterpolator);
		drop.setDuration(delay * 2);

		ObjectAnimator squash = ObjectAnimator.ofPropertyValuesHolder(v,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 2f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f));
		squash.setRepeatCount(1);
		squash.setRepeatMode(ValueAnimator.REVERSE);
		squash.setInterpolator(decelerateInterpolator);
		squash.setDuration(delay);

		ObjectAnimator rise = ObjectAnimator.ofPropertyValuesHolder(v,
				PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
		rise.setDuration(2 * delay);
		rise.setInterpolator(decelerateInterpolator);

		final AnimatorSet set = new AnimatorSet();
		set.playSequentially(drop, squash, rise);
		set.start();
	}

	/**
	 * Set on the first window focus gain so later focus changes do not replay the bounce.
	 */
	private boolean animationsStarted;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only allow animation to start once
		if (!isFinishing() && !animationsStarted) {
			animationsStarted = true;
			animateLetters();
		}
	}

	/**
	 * Delays cycle through the five values, so a 7-letter word uses 50, 100, 150, 200, 250, 50 and
	 * 100; returns false and animates nothing below API 14.
	 */
	private boolean animateLetters() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Animate letters for API >= 14 (Android 4.0)
			final int letterDelays[] = { 50, 100, 150, 200, 250 };
			for (int i = 0; i < wordLength; i++) {
				View letter = findViewById(R.id.b0 + i + leftPadding);
				animateBounce(letter, letterDelays[i % letterDelays.length]);
			}
			return true;
		}
		// no support for animation for API < 14
		return false;
	}

}
