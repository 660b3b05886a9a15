/*
 * Removes one wrong word, the answer text captured when the row was tapped, and then reloads the
 * list. The reload comes after the removal so the deleted row no longer shows.
 */
package com.galtalin.activity;

import android.content.DialogInterface;

final class DeleteWordConfirmListener implements DialogInterface.OnClickListener {
    final WrongWordItemClickListener parent;
    final String word;

    DeleteWordConfirmListener(WrongWordItemClickListener parent, String word) {
        this.parent = parent;
        this.word = word;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.wrongWords.removeWrongWord(word);
        parent.wordsReloader.reload();
    }
}
