/*
 * The start or continue button on a my-lesson row opens the same store as tapping the row, through
 * FragmentTabMyLesson.openStore with that row's JSON.
 */
package com.galtalin.activity;

import android.view.View;

import org.json.JSONObject;

final class StartLessonClickListener implements View.OnClickListener {
	final MyLessonItemBinder binder;
	final JSONObject lesson;
	
	StartLessonClickListener(MyLessonItemBinder binder, JSONObject lesson) {
		this.binder = binder;
		this.lesson = lesson;
	}

	@Override
    public final void onClick(View v) {
		FragmentTabMyLesson.openStore(binder.lessonFragment, lesson);
    }
}
