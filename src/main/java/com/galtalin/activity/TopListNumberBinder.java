/*
 * Writes a one-based rank into each top-list row's number text: row index 0 shows 1, index 9 shows
 * 10. Only that text is touched; other row content is left as bound elsewhere.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;

import org.json.JSONObject;

final class TopListNumberBinder implements RowBinder {
	final FragmentTabTopList fragment;
	
	TopListNumberBinder(FragmentTabTopList fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onRowBind(JSONObject rowData, int rowIndex, ViewHolder holder, View side) {
		TextView noTextView = (TextView) holder.findView(R.id.no_text);
		noTextView.setText(String.valueOf(rowIndex + 1));
	}
}
