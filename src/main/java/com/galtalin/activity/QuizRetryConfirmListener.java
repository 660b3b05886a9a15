package com.galtalin.activity;

import android.content.DialogInterface;

import com.galtalin.TxApplication;

/**
 * Restarts the quiz with the position and sequence captured at construction, whichever button is
 * reported.
 */
final class QuizRetryConfirmListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;
    final int position;
    final TxApplication application;
    final int sequence;

    QuizRetryConfirmListener(QuizActivity activity, int position, TxApplication application,
            int sequence) {
        this.activity = activity;
        this.position = position;
        this.application = application;
        this.sequence = sequence;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startQuiz(position, false, application, sequence);
    }
}
