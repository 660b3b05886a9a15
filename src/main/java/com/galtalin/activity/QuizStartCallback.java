/*
 * Opens QuizActivity once the lesson download calls onDone, passing the lesson's integer _id as
 * lessonId, with request code 1002 so the result returns to the starting activity.
 */
package com.galtalin.activity;

import android.content.Intent;

import com.alnora.Callback;

final class QuizStartCallback implements Callback {
	final LessonStartClickListener parent;
	
	QuizStartCallback(LessonStartClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDone() {
		Intent intent = new Intent(parent.binder.activity, QuizActivity.class);
		intent.putExtra("lessonId", parent.lesson.optInt("_id"));
		parent.binder.activity.startActivityForResult(intent, 1002);
	}
}
