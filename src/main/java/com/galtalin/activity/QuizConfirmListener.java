/*
 * Finishes the quiz through the quiz activity whichever dialog button is reported, since which is
 * not checked.
 */
package com.galtalin.activity;

import android.content.DialogInterface;

final class QuizConfirmListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizConfirmListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishQuiz();
    }
}
