/*
 * A load listener that does nothing when loading starts and shows a short toast when the result is
 * empty; selfCreate, fixed at construction, picks no_user_self_lesson over no_user_lesson.
 */
package com.galtalin.activity;

import android.widget.Toast;

import com.alnora.LoadListener;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

/**
 * Says so when the list comes back empty, in the words of the user's own or another's lessons.
 */
final class UserStoreRefreshListener implements LoadListener {
	final UserStoreActivity activity;
	final TxFragmentActivity owner;
	final boolean selfCreate;

	UserStoreRefreshListener(UserStoreActivity activity, TxFragmentActivity owner, boolean selfCreate) {
		this.activity = activity;
		this.owner = owner;
		this.selfCreate = selfCreate;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEmpty() {
		// The owner activity serves as the toast's context.
		Toast.makeText(owner, selfCreate ? R.string.no_user_self_lesson : R.string.no_user_lesson, Toast.LENGTH_SHORT).show();
	}
}
