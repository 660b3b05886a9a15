/*
 * School page with three tabs for events, students and display. Each tab fragment takes the school
 * from the "school_uid" extra or from the user's preferences. The tabs are not fixed.
 */
package com.galtalin.fragment;

import android.support.v4.app.FragmentActivity;

import com.alnora.adapter.TabInfo;
import com.alnora.fragement.TabFragment;
import com.galtalin.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabSchool extends TabFragment {

	@Override
	protected final List<TabInfo> getTabs() {
		final List<TabInfo> tabs = new ArrayList<>();
		final FragmentActivity act = getActivity();
		// Indices 0 to 2 follow the list order.
		tabs.add(new TabInfo(0, getString(R.string.school_event), act, SchoolEventFragment.class));
		tabs.add(new TabInfo(1, getString(R.string.school_student), act, SchoolStarFragment.class));
		tabs.add(new TabInfo(2, getString(R.string.school_display), act, SchoolFamousFragment.class));
		return tabs;
	}

	@Override
	protected final boolean isFixedTabs() {
		return false;
	}
}
