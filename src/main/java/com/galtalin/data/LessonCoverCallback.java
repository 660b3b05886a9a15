/*
 * Once a lesson's cover download completes, stores the local file's absolute path in the cover
 * column of the lesson row with the given row id, which is the id the lesson insert returned.
 */
package com.galtalin.data;

import android.content.ContentValues;

import com.alnora.Callback;

import java.io.File;

final class LessonCoverCallback implements Callback {
	final File cover;
	final long lessonId;
	final LessonRepository repository;

	LessonCoverCallback(LessonRepository repository, File cover, long lessonId) {
		this.repository = repository;
		this.cover = cover;
		this.lessonId = lessonId;
	}

	@Override
	public final void onDone() {
		ContentValues values = new ContentValues();
		values.put("cover", cover.getAbsolutePath());
		repository.database.update("lesson", values, "_id=?",
				new String[]{String.valueOf(lessonId)});
	}
}
