/*
 * Dialog button handler that keeps only the SLowa activity it was built with and calls that
 * activity's saveNewWord with the activity's own unknownWord field.
 */
package com.fensatro.words;

import android.content.DialogInterface;

/**
 * The unknown-word dialog's "Добавить в базу": sends the word that was not found.
 */
public class AddWordClickListener implements DialogInterface.OnClickListener {
    private final SLowa activity;

    public AddWordClickListener(SLowa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // unknownWord is read at click time, so the word sent is whatever the activity holds when
        // the button is tapped.
        activity.saveNewWord(activity.unknownWord);
    }
}
