/*
 * After a store cover download completes, writes the local file's absolute path into the cover
 * column of the store row whose _id is the given store id.
 */
package com.galtalin.data;

import android.content.ContentValues;

import com.alnora.Callback;

import java.io.File;

final class StoreCoverCallback implements Callback {
	final StoreRepository repository;
	final File cover;
	final String storeId;

	StoreCoverCallback(StoreRepository repository, File cover, String storeId) {
		this.repository = repository;
		this.cover = cover;
		this.storeId = storeId;
	}

	@Override
	public final void onDone() {
		ContentValues values = new ContentValues();
		values.put("cover", cover.getAbsolutePath());
		repository.database.update("store", values, "_id=?", new String[]{String.valueOf(storeId)});
	}
}
