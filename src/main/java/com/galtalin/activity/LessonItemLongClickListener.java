/*
 * Asks before deleting a store when its my-lesson row is long pressed. The store's _id and title
 * are read from the adapter item, and the title fills the confirmation message.
 * DeleteLessonConfirmListener does the deletion if the user agrees.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.view.dialog.ConfirmDialog;
import com.galtalin.R;

import org.json.JSONObject;

final class LessonItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FragmentTabMyLesson lessonFragment;
	final ListView listView;
	
	LessonItemLongClickListener(FragmentTabMyLesson lessonFragment, ListView listView) {
		this.lessonFragment = lessonFragment;
		this.listView = listView;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		JSONObject store = (JSONObject) listView.getAdapter().getItem(pos);
		final String storeId = store.optString("_id");
		String msg = String.format(lessonFragment.getString(R.string.delete_lesson_confirm_msg), store.optString("title"));
		ConfirmDialog.show("delete_lesson", lessonFragment.getActivity().getFragmentManager(), lessonFragment.getString(R.string.delete_lesson_title), msg, new DeleteLessonConfirmListener(this, storeId));
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
