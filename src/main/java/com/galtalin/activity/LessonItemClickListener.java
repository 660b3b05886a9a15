/*
 * Turns a tap on a my-lesson row into opening that store: the row's JSONObject is taken from the
 * list's adapter at the tapped position and passed to FragmentTabMyLesson.openStore.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONObject;

final class LessonItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentTabMyLesson lessonFragment;
	final ListView listView;
	
	LessonItemClickListener(FragmentTabMyLesson lessonFragment, ListView listView) {
		this.lessonFragment = lessonFragment;
		this.listView = listView;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
		JSONObject store = (JSONObject) listView.getAdapter().getItem(pos);
    	FragmentTabMyLesson.openStore(lessonFragment, store);
    }
}
