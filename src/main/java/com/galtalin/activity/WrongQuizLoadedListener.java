/*
 * Writes the wrong list's header texts, taken from labels held on activity, into views found on
 * owner. onStart sets all three views. onEmpty later replaces only the hint, so an empty list
 * keeps the title and subtitle from onStart.
 */
package com.galtalin.activity;

import android.widget.TextView;

import com.alnora.LoadListener;
import com.galtalin.R;

/**
 * Heads the list with its title, subtitle and swipe hint; an empty list shows the footer instead
 * of the hint.
 */
final class WrongQuizLoadedListener implements LoadListener {
	final WrongQuizActivity activity;
	final WrongQuizActivity owner;

	WrongQuizLoadedListener(WrongQuizActivity activity, WrongQuizActivity owner) {
		this.activity = activity;
		this.owner = owner;
	}

	@Override
	public final void onStart() {
		((TextView) owner.findViewById(R.id.tips_title)).setText(activity.titleLabel);
		((TextView) owner.findViewById(R.id.tips_content)).setText(activity.subtitleLabel);
		((TextView) owner.findViewById(R.id.hint)).setText(activity.hintLabel);
	}

	@Override
	public final void onEmpty() {
		((TextView) owner.findViewById(R.id.hint)).setText(activity.footerLabel);
	}
}
