/*
 * Clears every stored wrong word through the click listener's repository, then reloads the list so
 * the screen shows it empty.
 */
package com.galtalin.activity;

import android.content.DialogInterface;

final class ClearWordsConfirmListener implements DialogInterface.OnClickListener {
    final ClearWordsClickListener parent;

    ClearWordsConfirmListener(ClearWordsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.wrongWords.clearWrongWords();
        parent.wordsReloader.reload();
    }
}
