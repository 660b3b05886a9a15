package com.galtalin.activity;

import android.view.View;

final class LessonClickListener implements View.OnClickListener {
	final LessonActivity activity;
	final String lessonId;
	
	LessonClickListener(LessonActivity activity, String lessonId) {
		this.activity = activity;
		this.lessonId = lessonId;
	}

	@Override
    public final void onClick(View v) {
		// Fetches the lesson by id at click time rather than holding a row object.
		LessonActivity.downloadLesson(activity, activity.app.getLessonDb().getFirstLesson(lessonId));
    }
}
