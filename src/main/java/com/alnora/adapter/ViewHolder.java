/*
 * Caches a row's child views by id so repeated lookups skip findViewById; BindingAdapter creates
 * one per inflated row and keeps it as the row's tag.
 */
package com.alnora.adapter;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolder {
	
	private SparseArray<View> views;
	
	private View root;
	
	final BindingAdapter adapter;
	

	ViewHolder(final BindingAdapter adapter, final View row) {
		this.adapter = adapter;
		this.views = new SparseArray<View>();
		this.root = row;
	}
	

	public final View findView(final int id) {
		View view = this.views.get(id);
		// A null lookup is stored too, but get then returns null again, so an id missing from the
		// row is searched on every call.
		if (view == null) {
			view = this.root.findViewById(id);
			this.views.put(id, view);
		}
		return view;
	}
	
}
