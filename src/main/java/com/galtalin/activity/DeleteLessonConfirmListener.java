/*
 * On confirming a deletion, removes the store record, then the lessons of that store (passing the
 * quiz result db along), then refreshes the fragment so its list is rebuilt without the store.
 */
package com.galtalin.activity;

import android.content.DialogInterface;

final class DeleteLessonConfirmListener implements DialogInterface.OnClickListener {
	final LessonItemLongClickListener owner;
	final String storeId;
	
	DeleteLessonConfirmListener(LessonItemLongClickListener owner, String storeId) {
		this.owner = owner;
		this.storeId = storeId;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		owner.lessonFragment.app.getStoreDb().deleteStore(storeId);
		owner.lessonFragment.app.getLessonDb().deleteLessonsByStore(owner.lessonFragment.getActivity(), storeId, owner.lessonFragment.app.getQuizResultDb());
		owner.lessonFragment.refresh();
    }
}
