/*
 * Reply handler for the follow check: it reads "follow" from the result and applies it to the
 * button it was given at construction.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.galtalin.TxFragmentActivity;
import com.galtalin.net.RequestCallback;

import org.json.JSONObject;

/**
 * Handles the /check_follow reply: the follow button shows once the state is known, selected when
 * the user is followed.
 */
final class CheckFollowCallback extends RequestCallback {
	final UserInfoActivity activity;
	final TxFragmentActivity owner;
	final TextView followButton;
	final String userId;

	CheckFollowCallback(UserInfoActivity activity, TxFragmentActivity owner, TextView followButton, String userId) {
		this.activity = activity;
		this.owner = owner;
		this.followButton = followButton;
		this.userId = userId;
	}

	@Override
	public final void a(JSONObject result) {
		// optBoolean yields false when "follow" is missing or is not a boolean, so in that case
		// the button shows unselected.
		followButton.setSelected(result.optBoolean("follow"));
		// Visibility is set after the selection, so the button appears already in its final state.
		followButton.setVisibility(View.VISIBLE);
	}
}
