/*
 * Shares LoginSubmitListener.signIn with the login screen, so finishing registration stores the
 * same session fields and closes this step.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.Button;

/**
 * Last registration step: the button is disabled against repeat taps and the user is signed in.
 */
final class Register3NextListener implements View.OnClickListener {
	final Register3Activity activity;
	final Button button;

	Register3NextListener(Register3Activity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		button.setEnabled(false);
		LoginSubmitListener.signIn(activity);
	}
}
