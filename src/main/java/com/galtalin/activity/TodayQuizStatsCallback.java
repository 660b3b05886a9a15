/*
 * Fills today's and all-time quiz counts into the my-info view from the summary JSON.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.alnora.binding.BindCallback;
import com.galtalin.R;

import org.json.JSONObject;

final class TodayQuizStatsCallback implements BindCallback {
    final FragmentTabMyInfo fragment;
    final View view;

    TodayQuizStatsCallback(FragmentTabMyInfo fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onBound(JSONObject summaryModel) {
        TextView todayTotalText = view.findViewById(R.id.today_quiz_total_text);
        int todayQuizTotal = summaryModel.optInt("today_quiz_total");
        // The view's current text serves as the format pattern, so it must still hold a
        // placeholder such as %d when this runs. For example, "Today %d" with 3 gives "Today 3",
        // and a missing key formats as 0.
        todayTotalText.setText(String.format(String.valueOf(todayTotalText.getText()),
                todayQuizTotal));
        TextView historyTotalText = view.findViewById(R.id.history_quiz_total_text);
        int historyQuizTotal = summaryModel.optInt("history_quiz_total");
        historyTotalText.setText(String.format(String.valueOf(historyTotalText.getText()),
                historyQuizTotal));
    }
}
