/*
 * Saves the mobile field's text as it stands into UserPrefs, then finishes this step so that Back
 * from the third step does not return to it.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtalin.R;

/**
 * Second registration step: keeps the mobile number and moves on to the last step.
 */
final class Register2NextListener implements View.OnClickListener {
	final Register2Activity activity;

	Register2NextListener(Register2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getPrefs().setMobile(String.valueOf(((TextView) activity.findViewById(R.id.mobile)).getText()));
		activity.startActivity(new Intent(activity, Register3Activity.class));
		activity.finish();
	}
}
