/*
 * Adds the rank number and the unit label to each top list row.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;

import org.json.JSONObject;

final class TopListItemBinder implements RowBinder {
    final TopListActivity activity;

    TopListItemBinder(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRowBind(JSONObject item, int position, ViewHolder holder, View rowView) {
        TextView noText = (TextView) holder.findView(R.id.no_text);
        // Ranks count from one, so the row at position 0 shows "1"; the unit string is set again
        // on every bind.
        noText.setText(String.valueOf(position + 1));

        TextView unitText = (TextView) holder.findView(R.id.unit_text);
        unitText.setText(activity.getString(R.string.rank_lesson_unit));
    }
}
