package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

final class OpenLessonClickListener implements View.OnClickListener {
	final ModuleItemBinder binder;
	final JSONObject lesson;
	
	OpenLessonClickListener(ModuleItemBinder binder, JSONObject lesson) {
		this.binder = binder;
		this.lesson = lesson;
	}

	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(binder.activity, LessonActivity.class);
		// Passes the binder's string lessonId as _id, not the _id inside the lesson JSON; title
		// may be empty.
		intent.putExtra("_id", binder.lessonId);
		intent.putExtra("title", lesson.optString("title"));
		binder.activity.startActivity(intent);
    }
}
