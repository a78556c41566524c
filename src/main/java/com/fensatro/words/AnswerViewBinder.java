/*
 * A ViewBinder for SimpleAdapter that depends on the adapter's binding order. The Integer number
 * is bound first and kept in a field, and the word cell that follows reads it. That number,
 * together with SLowa's rowCursor and GameState.givenUp, decides whether the word and its click
 * handler appear.
 */
package com.fensatro.words;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * Binds a row of the word list: a number, then its word, twice. A number 0 marks an empty cell.
 * Slots from rowCursor on hold words not found yet, so they show only their number until the
 * target word is over. Word cells reach SLowa.onClick.
 */
public class AnswerViewBinder implements SimpleAdapter.ViewBinder {
    private final SLowa activity;
    /**
     * The number bound last; SimpleAdapter binds each number just before its word.
     */
    private int number;

    public AnswerViewBinder(SLowa activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        TextView textView = (TextView) view;
        if (data instanceof Integer) {
            number = (Integer) data;
            textView.setText(number == 0 ? "" : number + ".");
        } else {
            // For example, with rowCursor 2, numbers 1 and 2 show their words (0 and 1 are below
            // 2), while number 3 stays blank until givenUp is 1; number 0 never shows a word.
            boolean shown = number != 0 && (number - 1 < activity.rowCursor || GameState.givenUp == 1);
            textView.setText(shown ? textRepresentation : "");
            // Taking the listener off hidden cells means a tap on a blank slot never reaches
            // SLowa.onClick, even when a list view that showed a word is reused for such a row.
            textView.setOnClickListener(shown ? activity : null);
        }
        // Returning true tells SimpleAdapter this view is bound, so it skips its own text binding.
        return true;
    }
}
