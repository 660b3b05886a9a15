/*
 * Events for one school, using NearEventFragment's adapter, listener and layout with a school view
 * holder. The school comes from the "school_uid" extra, or else from the user's own school in
 * preferences.
 */
package com.galtalin.fragment;

import android.view.View;

import com.alnora.ViewHolder;
import com.alnora.net.UrlPath;
import com.alnora.util.TextUtil;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class SchoolEventFragment extends NearEventFragment {

	@Override
	protected final ViewHolder createViewHolder(
			final TxFragmentActivity act,
			final View context_view) {
		// Unlike most holders here, this one is built without a fragment reference.
		return new SchoolEventViewHolder(act, context_view);
	}

	@Override
	protected final String buildUrl(final UserPrefs prefs) {
		final String school_uid = getActivity().getIntent().getStringExtra("school_uid");
		// An empty extra falls back to preferences; when both are empty, buildUrl returns null.
		final String uid = TextUtil.isEmpty(school_uid) ? prefs.getSchoolUid() : school_uid;
		return TextUtil.isEmpty(uid) ? null : UrlPath.join(new String[]{"/school_events", uid});
	}

	@Override
	protected final boolean isPagingEnabled() {
		return false;
	}
}
