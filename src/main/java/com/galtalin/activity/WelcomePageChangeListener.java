/*
 * Keeps the pager adapter's selected page in step with the view pager by passing each newly
 * selected position to selectPage; other page events keep their default handling.
 */
package com.galtalin.activity;

import android.support.v4.view.ViewPager;

import com.alnora.adapter.ViewPagerAdapter;

final class WelcomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final WelcomeActivity activity;
    final ViewPagerAdapter adapter;

    WelcomePageChangeListener(WelcomeActivity activity, ViewPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onPageSelected(int position) {
        adapter.selectPage(position);
    }
}
