package com.galtalin.activity;

import android.view.View;

final class LessonClickListener implements View.OnClickListener {
	final LessonActivity activity;
	final String storeId;
	
	LessonClickListener(LessonActivity activity, String storeId) {
		this.activity = activity;
		this.storeId = storeId;
	}

	@Override
    public final void onClick(View v) {
		// Fetches the store's first lesson at click time; each finished download moves on to the next.
		LessonActivity.downloadLesson(activity, activity.app.getLessonDb().getFirstLesson(storeId));
    }
}
