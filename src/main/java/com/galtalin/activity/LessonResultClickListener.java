/*
 * Opens LessonResultActivity for a finished lesson row, passing the lesson's integer _id as
 * lessonId, with request code 1003, distinct from the 1002 used when starting a quiz.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

final class LessonResultClickListener implements View.OnClickListener {
	final LessonItemBinder binder;
	final JSONObject lesson;
	
	LessonResultClickListener(LessonItemBinder binder, JSONObject lesson) {
		this.binder = binder;
		this.lesson = lesson;
	}

	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(binder.activity, LessonResultActivity.class);
		intent.putExtra("lessonId", lesson.optInt("_id"));
		binder.activity.startActivityForResult(intent, 1003);
    }
}
