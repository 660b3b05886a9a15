/*
 * Defines the four tabs of the nearby page: events, students, display and schools. Each tab is a
 * NearFragment variant that the TabFragment base creates from the class given. The tabs are not
 * fixed.
 */
package com.galtalin.fragment;

import android.support.v4.app.FragmentActivity;

import com.alnora.adapter.TabInfo;
import com.alnora.fragement.TabFragment;
import com.galtalin.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabNear extends TabFragment {

	@Override
	protected final List<TabInfo> getTabs() {
		final List<TabInfo> tabs = new ArrayList<>();
		final FragmentActivity act = getActivity();
		// The first TabInfo argument is the tab index and matches the position in the list, 0
		// through 3.
		tabs.add(new TabInfo(0, getString(R.string.near_event), act, NearEventFragment.class));
		tabs.add(new TabInfo(1, getString(R.string.near_student), act, NearFragment.class));
		tabs.add(new TabInfo(2, getString(R.string.near_display), act, NearFamousFragment.class));
		tabs.add(new TabInfo(3, getString(R.string.near_school), act, NearSchoolFragment.class));
		return tabs;
	}

	@Override
	protected final boolean isFixedTabs() {
		return false;
	}
}
