/*
 * Forwards the publish tap to PublishEventActivity.onConfirm; the listener keeps no state of its
 * own.
 */
package com.galtalin.activity;

import android.view.View;

/**
 * The title bar's publish button confirms the event text.
 */
final class PublishListener implements View.OnClickListener {
	final PublishEventActivity activity;

	PublishListener(PublishEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onConfirm();
	}
}
