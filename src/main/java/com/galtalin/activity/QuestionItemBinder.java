/*
 * Writes a numbered question text into each question row.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;

import org.json.JSONObject;

final class QuestionItemBinder implements RowBinder {
    final MoreQuestionActivity activity;

    QuestionItemBinder(MoreQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRowBind(JSONObject item, int position, ViewHolder holder, View rowView) {
        TextView questionText = (TextView) holder.findView(R.id.question);
        // The shown number is the zero-based position plus one, so position 0 with question "Why?"
        // reads "1. Why?". A missing question key leaves an empty string after the number.
        questionText.setText(String.format("%d. %s", position + 1, item.optString("question")));
    }
}
