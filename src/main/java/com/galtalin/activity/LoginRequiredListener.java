/*
 * Starts LoginActivity over the profile screen without finishing that screen. Signing in finishes
 * the login screen, which puts the user back on the profile.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Following needs a signed-in user, so the button opens the login screen.
 */
final class LoginRequiredListener implements View.OnClickListener {
	final UserInfoActivity activity;

	LoginRequiredListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
