package com.fensatro.words;

import com.fensatro.words.free.R;

/**
 * Attribute arrays of the custom views.
 */
public class AttrIds {
    /**
     * Index 0: the background image, index 1: the text.
     */
    public static final int[] SquareButton = { R.attr.tileBackground, R.attr.tileText };
}
