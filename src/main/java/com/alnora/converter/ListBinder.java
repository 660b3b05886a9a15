/*
 * Binds a JSON array of objects to a ListView by copying it into a new list and installing a fresh
 * BindingAdapter, built from the stored list configuration, on every bind.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alnora.adapter.BindingAdapter;
import com.alnora.binding.RowBinder;

public final class ListBinder extends BaseBinder {

	private com.alnora.binding.ListBinder config = null;
	private RowBinder callback = null;
	
	public ListBinder(com.alnora.binding.ListBinder configuration) {
		this.config = configuration;
	}

	@Override
	public final int getType() {
		return 5;
	}

	@Override
	protected final void bindArray(final JSONArray array, final View v) {
		// The key must hold a JSON array, since optJSONArray gives null otherwise.
		final List<JSONObject> items = new ArrayList<JSONObject>(array.length());
		for (int i = 0; i < array.length(); i++) {
			// An element that is not an object becomes a null entry, so list positions stay
			// aligned with array indexes.
			final JSONObject item = array.optJSONObject(i);
			items.add(item);
		}
		// When the configuration has a header, the adapter inserts a blank object at index 0 of
		// this new list.
		final BindingAdapter adapter = new BindingAdapter(v.getContext(), config, callback, items);
		final ListView listView = (ListView) v;
		listView.setAdapter(adapter);
	}

}
