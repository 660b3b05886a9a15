/*
 * Holds the header strings from construction and writes them into the school screen in onDone. The
 * views are looked up through activity.findViewById on every call, so R.id.title and R.id.subtitle
 * must exist in that activity's layout by the time onDone runs.
 */
package com.galtalin.activity;

import android.widget.TextView;

import com.alnora.Callback;
import com.galtalin.R;

/**
 * Fills the school header with its title and subtitle once the header is shown.
 */
final class SchoolHeaderCallback implements Callback {
	final SchoolActivity activity;
	final String headerTitle;
	final String schoolUid;
	final String schoolName;
	final String subtitleLabel;

	SchoolHeaderCallback(SchoolActivity activity, String headerTitle, String schoolUid, String schoolName, String subtitleLabel) {
		this.activity = activity;
		this.headerTitle = headerTitle;
		this.schoolUid = schoolUid;
		this.schoolName = schoolName;
		this.subtitleLabel = subtitleLabel;
	}

	@Override
	public final void onDone() {
		((TextView) activity.findViewById(R.id.title)).setText(headerTitle);
		((TextView) activity.findViewById(R.id.subtitle)).setText(subtitleLabel);
	}
}
