/*
 * Maps a tapped row to its store object from the list's own adapter and opens LessonModuleActivity
 * with that store's "_id" as a string extra.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONObject;

/**
 * Opens the tapped store's page by its "_id".
 */
final class UserStoreItemClickListener implements AdapterView.OnItemClickListener {
	final UserStoreActivity activity;
	final ListView listView;

	UserStoreItemClickListener(UserStoreActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position comes from the list, so the adapter item there is the object bound to that
		// row; the cast relies on the adapter holding JSONObjects.
		JSONObject store = (JSONObject) listView.getAdapter().getItem(position);
		Intent intent = new Intent(activity, LessonModuleActivity.class);
		intent.putExtra("_id", store.optString("_id"));
		activity.startActivity(intent);
	}
}
