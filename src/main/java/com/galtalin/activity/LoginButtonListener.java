/*
 * Leaves the login screen for the first registration step. Calling finish after startActivity
 * drops LoginActivity from the back stack, so Back from Register1Activity does not return here.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.galtalin.TxApplication;

/**
 * The other_login button: signing in as someone else starts the registration steps.
 */
final class LoginButtonListener implements View.OnClickListener {
	final LoginActivity activity;
	final TxApplication app;
	final Button button;

	LoginButtonListener(LoginActivity activity, TxApplication app, Button button) {
		this.activity = activity;
		this.app = app;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, Register1Activity.class));
		activity.finish();
	}
}
