package com.galtalin.util;

import com.alnora.Callback;
import com.galtalin.TxApplication;

/**
 * Runs when a lesson download ends: it writes the count of stored quizzes as the lesson's total,
 * clears the in-flight flag, then forwards to the optional callback.
 */
final class LessonDownloadCallback implements Callback {

    final TxApplication application;

    final int lessonId;

    final Callback callback;

    LessonDownloadCallback(TxApplication application, int lessonId, Callback callback) {
        this.application = application;
        this.lessonId = lessonId;
        this.callback = callback;
    }

    @Override
    public final void onDone() {
        application.getLessonDb().updateTotal(lessonId, application.getQuizResultDb().countQuizzes(lessonId));
        LessonDownloader.downloadingLessons.delete(lessonId);
        if (callback != null) {
            callback.onDone();
        }
    }

}
