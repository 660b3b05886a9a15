/*
 * Follow tab that loads events of followed users from "/follow_event" with the token, using the
 * NearEventFragment machinery with its own layout and view holder. After the list is set up it
 * fills the title bar. It must be hosted by MainActivity, because setupView casts the activity to
 * it.
 */
package com.galtalin.fragment;

import android.view.View;

import com.alnora.ViewHolder;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;
import com.galtalin.activity.MainActivity;
import com.galtalin.data.UserPrefs;

public class FragmentTabFollow extends NearEventFragment {

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_tab_follow;
	}

	@Override
	protected final ViewHolder createViewHolder(
			final TxFragmentActivity act,
			final View context_view) {
		return new FollowViewHolder(this, act, context_view);
	}

	@Override
	protected final String buildUrl(final UserPrefs prefs) {
		return buildUrl("/follow_event", prefs);
	}

	@Override
	protected final void setupView(final View context_view) {
		// super runs first, so the list is built and loading has started before the title and
		// actions are set.
		super.setupView(context_view);
		// A host other than MainActivity throws ClassCastException here.
		final MainActivity act = (MainActivity) getActivity();
		act.setupTitle(context_view, getString(R.string.follow), false);
		act.setLeftAction(context_view, new FollowLeftAction(this, act));
		act.setRightAction(context_view, new FollowRightAction(this, act));
	}

	@Override
	protected final boolean isPagingEnabled() {
		return false;
	}
}
