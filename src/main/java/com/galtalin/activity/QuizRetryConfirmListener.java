package com.galtalin.activity;

import android.content.DialogInterface;

import com.galtalin.TxApplication;

/**
 * Restarts the quiz with the lesson id and category captured at construction, whichever button is
 * reported.
 */
final class QuizRetryConfirmListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;
    final int lessonId;
    final TxApplication application;
    final int category;

    QuizRetryConfirmListener(QuizActivity activity, int lessonId, TxApplication application,
            int category) {
        this.activity = activity;
        this.lessonId = lessonId;
        this.application = application;
        this.category = category;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startQuiz(lessonId, false, application, category);
    }
}
