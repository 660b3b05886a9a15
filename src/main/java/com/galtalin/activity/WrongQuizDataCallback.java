/*
 * Implements RowBinder with an empty onRowBind, so rows get only the binding the adapter itself
 * performs.
 */
package com.galtalin.activity;

import android.view.View;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;

import org.json.JSONObject;

/**
 * Row hook of the wrong list: a row shows only its bound fields, so nothing is added.
 */
final class WrongQuizDataCallback implements RowBinder {
	final WrongQuizActivity activity;

	WrongQuizDataCallback(WrongQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRowBind(JSONObject store, int position, ViewHolder holder, View rowView) {
	}
}
