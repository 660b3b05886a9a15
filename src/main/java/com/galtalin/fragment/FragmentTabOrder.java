/*
 * Order page with two tabs, charge orders at index 0 and buy orders at index 1, built by the
 * TabFragment base from the classes given here. The tabs are not fixed.
 */
package com.galtalin.fragment;

import android.support.v4.app.FragmentActivity;

import com.alnora.adapter.TabInfo;
import com.alnora.fragement.TabFragment;
import com.galtalin.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabOrder extends TabFragment {

	@Override
	protected final List<TabInfo> getTabs() {
		// A new list is built on each call.
		final List<TabInfo> tabs = new ArrayList<>();
		final FragmentActivity act = getActivity();
		tabs.add(new TabInfo(0, getString(R.string.order_charge), act, ChargeOrderFragment.class));
		tabs.add(new TabInfo(1, getString(R.string.order_buy), act, BuyOrderFragment.class));
		return tabs;
	}

	@Override
	protected final boolean isFixedTabs() {
		return false;
	}
}
