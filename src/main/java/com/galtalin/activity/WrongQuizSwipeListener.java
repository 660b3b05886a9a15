/*
 * Handles the delete swipe by setting the store row's "wrong" column to 0 through the app
 * database, then reloading quizList so the list is read again.
 */
package com.galtalin.activity;

import android.content.ContentValues;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.json.JSONObject;

/**
 * The delete item takes the store off the wrong list; the store itself stays.
 */
final class WrongQuizSwipeListener implements SwipeMenuListView.MenuItemClickListener {
	final WrongQuizActivity activity;
	final SwipeMenuListView listView;

	WrongQuizSwipeListener(WrongQuizActivity activity, SwipeMenuListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onMenuItemClick(int position, int index) {
		JSONObject store = (JSONObject) listView.getAdapter().getItem(position);
		ContentValues values = new ContentValues();
		values.put("wrong", 0);
		// The row is matched by "_id" through a bound argument.
		activity.app.getDatabase().update("store", values, "_id=?", new String[]{store.optString("_id")});
		activity.quizList.reload();
	}
}
