/*
 * Overrides only the success method of RequestCallback, so the screen closes only for an accepted
 * request; the finish goes through owner.
 */
package com.galtalin.activity;

import com.galtalin.TxFragmentActivity;
import com.galtalin.net.RequestCallback;

import org.json.JSONObject;

/**
 * Handles the /store_request reply: once the request is taken, the screen closes.
 */
final class StoreRequestCallback extends RequestCallback {
	final StoreRequestActivity activity;
	final TxFragmentActivity owner;

	StoreRequestCallback(StoreRequestActivity activity, TxFragmentActivity owner) {
		this.activity = activity;
		this.owner = owner;
	}

	@Override
	public final void a(JSONObject result) {
		owner.finish();
	}
}
