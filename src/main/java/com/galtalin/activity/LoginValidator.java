/*
 * The single check behind LoginSubmitListener: a false result stops the submit before the button
 * is disabled, so the user can correct the field and tap again.
 */
package com.galtalin.activity;

import android.widget.Toast;

import com.alnora.util.StringUtils;

/**
 * Checks the login form: an empty mobile number shows the screen's hint.
 */
final class LoginValidator {
	final LoginActivity activity;

	LoginValidator(LoginActivity activity) {
		this.activity = activity;
	}

	boolean isValid(String mobile) {
		if (StringUtils.isEmpty(mobile)) {
			Toast.makeText(activity, activity.hintText, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
