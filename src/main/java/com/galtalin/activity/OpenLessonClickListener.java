package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

final class OpenLessonClickListener implements View.OnClickListener {
	final ModuleItemBinder binder;
	final JSONObject store;
	
	OpenLessonClickListener(ModuleItemBinder binder, JSONObject store) {
		this.binder = binder;
		this.store = store;
	}

	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(binder.activity, LessonActivity.class);
		// Passes the binder's string lessonId as _id, not the _id inside the store JSON; title
		// may be empty.
		intent.putExtra("_id", binder.lessonId);
		intent.putExtra("title", store.optString("title"));
		binder.activity.startActivity(intent);
    }
}
