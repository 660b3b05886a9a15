/*
 * Chains downloads: each finished lesson asks the lesson database for the lesson after its "_id"
 * and passes that lesson to LessonActivity.downloadLesson.
 */
package com.galtalin.activity;

import com.alnora.Callback;

import org.json.JSONObject;

/**
 * "Download all": once a lesson is downloaded, the store's next lesson follows, until none is left.
 */
final class LessonDownloadListener implements Callback {
	final LessonActivity activity;
	final JSONObject lesson;

	LessonDownloadListener(LessonActivity activity, JSONObject lesson) {
		this.activity = activity;
		this.lesson = lesson;
	}

	@Override
	public final void onDone() {
		// optInt gives 0 when "_id" is missing.
		LessonActivity.downloadLesson(activity, activity.app.getLessonDb().getNextLesson(lesson.optInt("_id")));
	}
}
