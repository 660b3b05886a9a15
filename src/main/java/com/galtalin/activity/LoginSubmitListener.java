/*
 * Login flow: the click reads the mobile field and lets LoginValidator reject an empty value. It
 * then disables the button, saves the number and calls signIn. signIn is shared with the last
 * registration step.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.model.UserPrefs;

/**
 * Signs in with the entered mobile number once the validator accepts it.
 */
final class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;
	final LoginValidator validator;

	LoginSubmitListener(LoginActivity activity, LoginValidator validator) {
		this.activity = activity;
		this.validator = validator;
	}

	/**
	 * The session is the device's registered user: its token and id sign the requests.
	 */
	static void signIn(TxFragmentActivity activity) {
		// The token and id come from the locally stored user record, not from the number that was
		// entered.
		UserInfoHolder user = ((TxApplication) activity.getApplication()).getUserInfoDb();
		UserPrefs prefs = activity.getPrefs();
		prefs.setToken(user.getToken());
		prefs.setUserId(user.getId());
		prefs.setLoggedIn(true);
		// finish closes whichever screen made the call, either the login screen or the last
		// registration step.
		activity.finish();
	}

	@Override
	public final void onClick(View view) {
		String mobile = String.valueOf(((TextView) activity.findViewById(R.id.mobile)).getText());
		if (!validator.isValid(mobile)) {
			return;
		}
		activity.loginButton.setEnabled(false);
		activity.getPrefs().setMobile(mobile);
		signIn(activity);
	}
}
