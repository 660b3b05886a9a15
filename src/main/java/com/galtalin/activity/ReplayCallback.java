/*
 * Restarts the quiz for the stored lesson id, reading the lesson from the repository to set the
 * replay flag.
 */
package com.galtalin.activity;

import android.content.Intent;

import com.alnora.Callback;
import com.galtalin.data.LessonRepository;

import org.json.JSONObject;

final class ReplayCallback implements Callback {
    final QuizResultActivity activity;
    final int lessonId;

    ReplayCallback(QuizResultActivity activity, int lessonId) {
        this.activity = activity;
        this.lessonId = lessonId;
    }

    @Override
    public final void onDone() {
        final Intent intent = new Intent(activity, QuizActivity.class);

        final LessonRepository db = activity.app.getLessonDb();
        JSONObject lesson = db.getLesson(lessonId);

        intent.putExtra("lessonId", lessonId);
        // Replay is true only when progress equals total, as with 10 of 10. The share is discarded
        // after the quiz is started with request code 1002.
        intent.putExtra("replay", lesson.optInt("progress") == lesson.optInt("total"));
        activity.startActivityForResult(intent, 1002);
        activity.discardShare();
    }
}
