/*
 * Forwards a click to ChargeActivity.charge and passes the tapped view along unchanged.
 */
package com.galtalin.activity;

import android.view.View;

/**
 * The title bar's confirm button: charges with the button it was tapped on.
 */
final class ChargeAction implements View.OnClickListener {
	final ChargeActivity activity;

	ChargeAction(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.charge(view);
	}
}
