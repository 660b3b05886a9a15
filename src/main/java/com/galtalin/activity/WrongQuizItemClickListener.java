/*
 * Takes the tapped row's JSONObject from the swipe list's adapter and passes it, together with the
 * activity, to WrongQuizActivity.openQuiz.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.json.JSONObject;

/**
 * Opens the current lesson of the tapped store.
 */
final class WrongQuizItemClickListener implements AdapterView.OnItemClickListener {
	final WrongQuizActivity activity;
	final SwipeMenuListView listView;

	WrongQuizItemClickListener(WrongQuizActivity activity, SwipeMenuListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through listView rather than the parent argument, so it comes from the
		// same adapter that the swipe listener reads.
		WrongQuizActivity.openQuiz(activity, (JSONObject) listView.getAdapter().getItem(position));
	}
}
