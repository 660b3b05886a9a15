/*
 * Sends the user to the market page for this app on each click, using the package name taken from
 * the host activity's Application.
 */
package com.galtalin.activity;

import android.view.View;

import com.alnora.util.TaskRunner;

final class RateAppClickListener implements View.OnClickListener {
    final FragmentTabMore tabFragment;

    RateAppClickListener(FragmentTabMore tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onClick(View view) {
        TaskRunner.openMarket(tabFragment.getActivity(), tabFragment.getActivity()
                .getApplication().getPackageName());
    }
}
