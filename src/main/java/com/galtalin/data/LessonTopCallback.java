/*
 * Handles the reply to a lesson top-score post: it reads top from the response, hands it to the
 * optional IntCallback, then stores it with the submission date in the lesson row.
 */
package com.galtalin.data;

import android.content.ContentValues;

import com.c.a.a.m;
import com.galtalin.callback.IntCallback;

import org.json.JSONObject;

final class LessonTopCallback extends m {
	final String topUpdated;
	final IntCallback callback;
	final int lessonId;
	final LessonRepository repository;

	LessonTopCallback(LessonRepository repository, String topUpdated, IntCallback callback,
			int lessonId) {
		this.repository = repository;
		this.topUpdated = topUpdated;
		this.callback = callback;
		this.lessonId = lessonId;
	}

	@Override
	public final void a(JSONObject response) {
		ContentValues values = new ContentValues();
		values.put("top_updated", topUpdated);
		int top = response.optInt("top");
		values.put("top", top);
		// The callback runs before the row is written, so anything it reads from the lesson row
		// may still show the old top.
		if (callback != null) {
			callback.onResult(top);
		}
		repository.database.update("lesson", values, "_id=?",
				new String[]{String.valueOf(lessonId)});
	}
}
