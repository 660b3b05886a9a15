/*
 * Keeps the tab row in step with the pager. On each selected page it records the position in the
 * owning TabFragment and has TabLayoutHelper mark that tab, passing the screen width and the
 * scroll view found in the fragment's root view.
 */
package com.alnora.fragement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alnora.Ids;
import com.alnora.util.TabLayoutHelper;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  final TabFragment fragment;
  final ViewPager pager;
  final LinearLayout layout;
  final int width;
  final View view;

  TabPageChangeListener(TabFragment fragment, ViewPager pager, LinearLayout layout, int width, View view) {
    this.fragment = fragment;
    this.pager = pager;
    this.layout = layout;
    this.width = width;
    this.view = view;
  }

  @Override
  public void onPageSelected(int position) {
    pager.setCurrentItem(position);
    fragment.currentPosition = position;
    TabLayoutHelper.selectTab(layout, position, width, (HorizontalScrollView) view.findViewById(Ids.tabScroll));
  }
}
