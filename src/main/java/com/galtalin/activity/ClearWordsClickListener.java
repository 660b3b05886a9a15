/*
 * Asks for confirmation before clearing the wrong-word list. A click shows a confirm dialog, and
 * the confirm listener later reads the repository and list loader stored here to do the clearing
 * and reloading.
 */
package com.galtalin.activity;

import android.view.View;

import com.alnora.listing.ListLoader;
import com.alnora.view.dialog.ConfirmDialog;
import com.galtalin.R;
import com.galtalin.data.WrongWordRepository;

final class ClearWordsClickListener implements View.OnClickListener {
    final MoreWrongWordsActivity activity;
    final WrongWordRepository wrongWords;
    final ListLoader wordsReloader;

    ClearWordsClickListener(MoreWrongWordsActivity activity, WrongWordRepository wrongWords,
            ListLoader wordsReloader) {
        this.activity = activity;
        this.wrongWords = wrongWords;
        this.wordsReloader = wordsReloader;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is removed here. The dialog is shown under the "clear_words" tag, and only its
        // confirm listener touches the repository.
        ConfirmDialog.show("clear_words", activity.getFragmentManager(),
                activity.getString(R.string.clear_wrong_words_title),
                activity.getString(R.string.clear_wrong_words_content),
                new ClearWordsConfirmListener(this));
    }
}
