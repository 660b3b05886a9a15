/*
 * Builds the static "me" menu page: it inflates one layout and attaches a click listener to each
 * of its nine entries. Each listener receives this fragment. No data is loaded here.
 */
package com.galtalin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtalin.R;

public class FragmentTabMe extends Fragment {

	@Override
	public void onCreate(final Bundle saved_instance_state) {
		super.onCreate(saved_instance_state);
	}

	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle saved_instance_state) {
		// Inflated without attaching to the container, because the fragment manager adds the
		// returned view itself.
		final View view = inflater.inflate(R.layout.fragment_tab_me, container, false);
		// Checked only when Java assertions are enabled; otherwise a null view fails at the first
		// findViewById.
		assert view != null;

		// Each lookup assumes the id exists in fragment_tab_me; a missing id throws
		// NullPointerException at setOnClickListener.
		view.findViewById(R.id.fragment_me_star).setOnClickListener(new MeStarClickListener(this));
		view.findViewById(R.id.fragment_me_message).setOnClickListener(new MeMessageClickListener(this));
		view.findViewById(R.id.fragment_me_lesson).setOnClickListener(new MeLessonClickListener(this));
		view.findViewById(R.id.fragment_me_warehouse).setOnClickListener(new MeWarehouseClickListener(this));
		view.findViewById(R.id.fragment_me_order).setOnClickListener(new MeOrderClickListener(this));
		view.findViewById(R.id.fragment_me_rank).setOnClickListener(new MeRankClickListener(this));
		view.findViewById(R.id.fragment_me_follow).setOnClickListener(new MeFollowClickListener(this));
		view.findViewById(R.id.fragment_me_fan).setOnClickListener(new MeFanClickListener(this));
		view.findViewById(R.id.fragment_me_info).setOnClickListener(new MeInfoClickListener(this));

		return view;
	}
}
