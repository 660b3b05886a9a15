/*
 * When called back, looks the lesson up again in the lesson db by its integer _id and downloads
 * that stored record rather than the JSON held here.
 */
package com.galtalin.activity;

import com.alnora.Callback;

import org.json.JSONObject;

final class LessonUnlockCallback implements Callback {
	final LessonActivity activity;
	final JSONObject lesson;
	
	LessonUnlockCallback(LessonActivity activity, JSONObject lesson) {
		this.activity = activity;
		this.lesson = lesson;
	}

	@Override
	public final void onDone() {
		LessonActivity.downloadLesson(activity, activity.app.getLessonDb().getLesson(lesson.optInt("_id")));
    }
}
