package com.galtalin.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.TxApplication;

/**
 * Confirms "don't show answers": the setting is stored and the calling screen's label follows.
 */
final class NotShowAnswerListener implements DialogInterface.OnClickListener {
	final Activity parent;

	NotShowAnswerListener(Activity parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((TxApplication) parent.getApplication()).getUserPrefs().setShowAnswer(false);
		TextView label = parent.findViewById(R.id.show_answer_text);
		if (label != null) {
			label.setText(SetShowAnswerDialog.getAnswerOptions(parent)[1]);
		}
	}
}
