/*
 * Touch listener that, on each press, starts the given animation on the view passed at
 * construction, which need not be the view that was touched. It then leaves the event for normal
 * handling.
 */
package com.fensatro.words;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

/**
 * Plays the press animation on the view when it is touched; the touch goes on to its click.
 */
public class PressTouchListener implements View.OnTouchListener {
    private final View view;
    private final Animation animation;

    public PressTouchListener(Context context, View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts the animation, so moves and the release do not restart it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(animation);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and its click still fires.
        return false;
    }
}
