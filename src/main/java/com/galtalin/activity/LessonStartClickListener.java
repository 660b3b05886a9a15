/*
 * Starts a lesson from its row: LessonDownloader.startDownload gets the lesson and a
 * QuizStartCallback, which opens the quiz when its onDone is called.
 */
package com.galtalin.activity;

import android.view.View;

import com.galtalin.util.LessonDownloader;

import org.json.JSONObject;

final class LessonStartClickListener implements View.OnClickListener {
	final LessonItemBinder binder;
	final JSONObject lesson;
	
	LessonStartClickListener(LessonItemBinder binder, JSONObject lesson) {
		this.binder = binder;
		this.lesson = lesson;
	}

	@Override
    public final void onClick(View v) {
		LessonDownloader.startDownload(binder.activity, binder.activity.app, lesson, new QuizStartCallback(this));
    }
}
