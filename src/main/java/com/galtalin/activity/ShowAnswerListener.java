/*
 * Toggles the show-answer setting based on its current stored value. Only the turn-on path writes
 * the setting here; turning it off is left to SetShowAnswerDialog.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.view.SetShowAnswerDialog;

/**
 * Switches answers off after the not-show confirmation, or back on at once.
 */
final class ShowAnswerListener implements View.OnClickListener {
	final MySettingActivity activity;

	ShowAnswerListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.getPrefs().isShowAnswer()) {
			SetShowAnswerDialog.showNotShowAnswerDialog(activity);
			return;
		}
		// Index 0 of getAnswerOptions is the label used for the on state.
		activity.getPrefs().setShowAnswer(true);
		((TextView) activity.findViewById(R.id.show_answer_text)).setText(SetShowAnswerDialog.getAnswerOptions(activity)[0]);
	}
}
