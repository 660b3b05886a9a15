/*
 * A reply handler built for each charge request, holding the account that was entered and the
 * button that was tapped, so that this same button comes back once the reply or the failure
 * arrives.
 */
package com.galtalin.activity;

import android.view.View;

import com.galtalin.TxFragmentActivity;
import com.galtalin.net.RequestCallback;

import org.json.JSONObject;

/**
 * Handles the /create_order reply: the account is kept for the next charge. The charge button is
 * enabled again whether the order was created or the request failed.
 */
final class CreateOrderCallback extends RequestCallback {
	final ChargeActivity activity;
	final TxFragmentActivity owner;
	final View view;
	final String account;

	CreateOrderCallback(ChargeActivity activity, TxFragmentActivity owner, View view, String account) {
		this.activity = activity;
		this.owner = owner;
		this.view = view;
		this.account = account;
	}

	@Override
	public final void a(JSONObject result) {
		// The account is saved through the owner's UserPrefs on success only; the failure path
		// below leaves it unchanged.
		owner.getPrefs().setAccount(account);
		view.setEnabled(true);
	}

	@Override
	public final void a() {
		view.setEnabled(true);
	}
}
