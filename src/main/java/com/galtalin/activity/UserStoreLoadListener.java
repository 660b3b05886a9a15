/*
 * Row binder for the user's store list: each bound row looks up its store's "_id" in the local
 * store database and shows the added marker when the store is found.
 */
package com.galtalin.activity;

import android.view.View;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;
import com.galtalin.TxApplication;

import org.json.JSONObject;

/**
 * Marks the rows of stores that are already in the local store list.
 */
final class UserStoreLoadListener implements RowBinder {
	final UserStoreActivity activity;
	final TxApplication app;

	UserStoreLoadListener(UserStoreActivity activity, TxApplication app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	public final void onRowBind(JSONObject store, int position, ViewHolder holder, View rowView) {
		// Rows are reused, so the marker is set either way.
		boolean added = app.getStoreDb().hasStore(store.optString("_id"));
		// INVISIBLE rather than GONE keeps the marker's space, so every row has the same layout
		// whether it is marked or not.
		holder.findView(R.id.added_group).setVisibility(added ? View.VISIBLE : View.INVISIBLE);
	}
}
