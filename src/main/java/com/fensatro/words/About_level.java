/*
 * Shows the end-of-level result screen. onCreate first settles the round: it compares the score
 * (negative counted as 0) with a pass mark from the level's target, resets the round fields of
 * GameState on a fail, records the best score and unlocks the next level on a pass, and saves
 * GameState. Only then does it build the layout, result text, sound and analytics event. On a
 * pass, the four letter tiles play a drop-and-squash animation once the window gains focus.
 * GameState.quitRequested is left true unless the Next button clears it, and onDestroy sets
 * continueGame back to true.
 */
package com.fensatro.words;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensatro.words.free.R;

public class About_level extends BaseActivity implements View.OnClickListener {
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Set only on a pass in onCreate; it lets onWindowFocusChanged start the win animation.
     */
    private boolean won;
    /**
     * Makes the win animation and sound run once, though focus can change many times.
     */
    private boolean winAnimationStarted;
    private SquareButton winLetter0;
    private SquareButton winLetter1;
    private SquareButton winLetter2;
    private SquareButton winLetter3;
    /**
     * Its height sets how far above its resting place each tile starts falling.
     */
    private ViewGroup container = null;

    /**
     * The game state is settled and saved before super.onCreate and setContentView, so the view
     * setup below only reads values already fixed.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // The cast truncates the product, e.g. a target of 12 gives a pass mark of 48 and a target
        // of 12.3 gives 49.
        int passMark = (int) (GameState.levelTargets[GameState.currentLevel] * 4.0F);
        int score;

        // A negative score is shown and compared as 0, but on a pass GameState.score itself keeps
        // its value.
        if (GameState.score < 0) {
            score = 0;
        } else {
            score = GameState.score;
        }

        // The best score shown; a pass also stores it below.
        int storedBest = GameState.bestScores[GameState.currentLevel];
        int best;

        // For example a score of 50 against a stored 40 shows 50; a score of 30 shows the stored
        // 40.
        if (score > storedBest) {
            best = score;
        } else {
            best = storedBest;
        }

        // Level failed: reset the round state
        if (passMark > score) {
            // onDestroy sets continueGame back to true when this screen closes.
            GameState.continueGame = false;
            GameState.selectedIndex = -1;
            GameState.score = 0;
            GameState.currentWord = " ";
            GameState.typedWord = " ";
            GameState.openLetters = 0;
            GameState.roundCounter = 0;
            GameState.hintsUsed = 0;
        } else {
            // Level passed: its best score is kept and the next level opens
            GameState.bestScores[GameState.currentLevel] = best;
            // Math.max keeps a higher unlock, e.g. passing level 2 while level 5 is open leaves 5.
            GameState.maxUnlockedLevel = Math.max(GameState.maxUnlockedLevel, GameState.currentLevel + 1);
        }

        // Runs on both outcomes, so a reset from a fail is written to the database too.
        GameState.save(new GameDatabase(this, GameState.dbName));


        super.onCreate(savedInstanceState);

        setContentView(R.layout.inform_level);


        Typeface font = Typeface.createFromAsset(getAssets(), "font/nordregular.otf");

        container = (ViewGroup) findViewById(R.id.inform_level_container);
        ViewGroup winWordContainer = (ViewGroup) findViewById(R.id.win_word);
        winLetter0 = (SquareButton) findViewById(R.id.win_letter0);
        winLetter1 = (SquareButton) findViewById(R.id.win_letter1);
        winLetter2 = (SquareButton) findViewById(R.id.win_letter2);
        winLetter3 = (SquareButton) findViewById(R.id.win_letter3);

        // Each tile gets its own random colour from randomLetterBackground.
        winLetter0.setText("У");
        winLetter0.setTypeface(font);
        winLetter0.setBackground(randomLetterBackground());

        winLetter1.setText("р");
        winLetter1.setTypeface(font);
        winLetter1.setBackground(randomLetterBackground());

        winLetter2.setText("а");
        winLetter2.setTypeface(font);
        winLetter2.setBackground(randomLetterBackground());

        winLetter3.setText("!");
        winLetter3.setTypeface(font);
        winLetter3.setBackground(randomLetterBackground());

        Button btnNext = (Button) findViewById(R.id.dalee);
        ImageView rate = (ImageView) findViewById(R.id.rate);
        TextView tvLevel = (TextView) findViewById(R.id.o_level);
        // rateMe stores this flag, so once the rate icon has been tapped it stays hidden on later
        // result screens.
        if (Prefs.getBoolean(this, "rate_clicked", false))
            rate.setVisibility(View.GONE);
        String levelAboutMsg = "уровень " + GameState.levelName + "\n"
                + " Ваши баллы " + score + "; " + "Лучшие баллы " + best
                + "\n ";

        String resultText;

        // The same comparison as above, repeated to pick the text, sound and button style.
        if (passMark > score) {
            resultText = "Вы не прошли " + levelAboutMsg + "Для перехода на новый уровень нужно набрать хотя бы " + passMark + " баллов";
            AppSettings.playSound(this, R.raw.loose_the_game);
            Analytics.trackEvent("Game", "loose", "Level" + GameState.currentLevel);
            tvLevel.setBackgroundResource(R.drawable.roundred);
            btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.vernustia_selector));
        } else {
            won = true;
            // Passing the last level, index levelCount - 1, is reported under a separate
            // whole-game label.
            if (GameState.currentLevel == GameState.levelCount - 1) {
                Analytics.trackEvent("Game", "win", "All game");
            } else {
                Analytics.trackEvent("Game", "win", "Level" + (GameState.currentLevel - 1));
            }
            // The letter tiles are only visible on a pass, which is also the only case that
            // animates them.
            winWordContainer.setVisibility(View.VISIBLE);
            resultText = "Вы прошли " + levelAboutMsg;
            btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.prodolzhit_selector));
        }

        tvLevel.setTypeface(font);
        tvLevel.setText(resultText);
        // MainActivity finishes itself when it gets an activity result while this flag is true;
        // onClick sets it to false.
        GameState.quitRequested = true;

        // The same loaded animation is started now and also given to the PressTouchListener for
        // the rate icon.
        Animation rateButtonPressAnimation = AnimationUtils.loadAnimation(this, R.anim.button_press);
        rate.startAnimation(rateButtonPressAnimation); // start animation
        rate.setOnTouchListener(new PressTouchListener(this, rate, rateButtonPressAnimation));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dalee:
                // Clearing the flag before finish tells MainActivity to stay open when it gets its
                // activity result.
                GameState.quitRequested = false;
                finish();
                break;
        }
    }


    /**
     * Sets continueGame to true on every destroy, undoing the false set on a fail.
     */
    @Override

    protected void onDestroy() {
        GameState.continueGame = true;
        super.onDestroy();
    }

    private int randomLetterBackground() {
        int[] backgrounds = new int[]{
                R.drawable.fioletoviy,
                R.drawable.rozoviy,
                R.drawable.siniy,
                R.drawable.zeleniy,
                R.drawable.zheltiy
        };

        // Math.random is in [0, 1), so the index is 0 to 4 and stays inside the array.
        return backgrounds[(int) (Math.random() * backgrounds.length)];
    }

    /**
     * The parameter only scales the three durations, and each call starts its set at once, so a
     * larger value gives a slower fall, not a later start; for 300 the whole set takes 2×300 +
     * 2×300 + 2×300 = 1800 ms.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void animateLetter(View v, long startDelay) {
        // Putting the pivot at the bottom centre keeps the tile's lower edge in place while it
        // squashes; the width and height are read after layout.
        v.setPivotX(v.getWidth() / 2);
        v.setPivotY(v.getHeight());

        // The tile falls from a quarter of the container height above (e.g. -200 for 800 px,
        // integer division) to 50 px below, stretched narrow and tall, speeding up.
        ObjectAnimator first = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -container.getHeight() / 4, 50),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f));
        first.setInterpolator(accelerateInterpolator);
        first.setDuration(startDelay * 2);

        ObjectAnimator second = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f));
        // One reverse repeat squashes the tile wide and flat and brings it back, so this step
        // lasts twice its duration.
        second.setRepeatCount(1);
        second.setRepeatMode(ValueAnimator.REVERSE);
        second.setInterpolator(decelerateInterpolator);
        second.setDuration(startDelay);

        // Returns the tile to its resting position and normal scale.
        ObjectAnimator third = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1));
        third.setDuration(2 * startDelay);
        third.setInterpolator(decelerateInterpolator);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(first, second, third);
        set.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Layout sizes are known once the window has focus, so the animation starts here and not
        // in onCreate; isFinishing skips it for a closing screen.
        if (won && !isFinishing() && !winAnimationStarted) {
            winAnimationStarted = true;

            animateLetters();
            AppSettings.playSound(this, R.raw.win_the_game);
        }
    }

    private void animateLetters() {
        // animateLetter uses the View property objects from API 14, so older devices show the
        // tiles without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            animateLetter(winLetter0, 50);
            animateLetter(winLetter1, 70);
            animateLetter(winLetter2, 100);
            animateLetter(winLetter3, 300);
        }
    }

    public void rateMe(View v) {
        Analytics.trackEvent("Marketing", "click", "RATE APP");
        Prefs.putBoolean(this, "rate_clicked", true);
        // Opens this app's store page with the market scheme first; if no activity handles it, the
        // same page opens as a web link.
        final String appPackageName = getApplicationContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
