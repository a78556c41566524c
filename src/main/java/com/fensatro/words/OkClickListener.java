/*
 * Dialog button handler that only dismisses the dialog passed to it.
 */
package com.fensatro.words;

import android.content.DialogInterface;

/**
 * The unknown-word dialog's OK: closes the dialog.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public OkClickListener(SLowa activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
