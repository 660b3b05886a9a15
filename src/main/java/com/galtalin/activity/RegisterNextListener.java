/*
 * Writes the name field straight into the activity's userPrefs and replaces this screen with
 * Register2Activity; finish keeps the earlier step off the back stack.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtalin.R;

/**
 * First registration step: keeps the name and moves on to the second step.
 */
final class RegisterNextListener implements View.OnClickListener {
	final Register1Activity activity;
	final String[] sexSelections;

	RegisterNextListener(Register1Activity activity, String[] sexSelections) {
		this.activity = activity;
		this.sexSelections = sexSelections;
	}

	@Override
	public final void onClick(View view) {
		// String.valueOf turns the field's CharSequence into a plain string before it is saved.
		activity.userPrefs.setName(String.valueOf(((TextView) activity.findViewById(R.id.name)).getText()));
		activity.startActivity(new Intent(activity, Register2Activity.class));
		activity.finish();
	}
}
