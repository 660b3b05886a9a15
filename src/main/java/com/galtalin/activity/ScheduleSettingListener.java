/*
 * One object handles both clicks. The view click builds a numeric input, prefills it with the
 * stored interval in seconds and shows it. The dialog's confirm click reads that same input field
 * back, so input is always set before the second click can happen.
 */
package com.galtalin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtalin.R;

/**
 * Edits the interval in seconds; it is stored in milliseconds. A blank entry changes nothing.
 */
final class ScheduleSettingListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final MySettingActivity activity;
	EditText input;

	ScheduleSettingListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The default of 5000 ms appears as 5.
		input.setText(String.valueOf(activity.getPrefs().getInterval() / 1000));
		new AlertDialog.Builder(activity).setView(input).setPositiveButton(R.string.confirm, this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String seconds = String.valueOf(input.getText());
		if (seconds.length() == 0) {
			return;
		}
		int interval = Integer.parseInt(seconds);
		// Entering 7 stores 7000, and the label is formatted from R.string.schedule_text with 7.
		activity.getPrefs().setInterval(interval * 1000);
		((TextView) activity.findViewById(R.id.schedule_text)).setText(String.format(activity.getString(R.string.schedule_text), interval));
	}
}
