/*
 * Base for a screen with a title and a row of tabs over a ViewPager. Subclasses supply the title
 * and the section descriptors, and onCreateView wires a SectionsPagerAdapter, a
 * TabPageChangeListener and the tab row together. currentPosition is shared with the listener,
 * which updates it on each page change, and it sets the tab selected whenever the view is built
 * again.
 */
package com.alnora.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.Ids;
import com.alnora.Layouts;
import com.alnora.adapter.ItemDescriptor;
import com.alnora.adapter.SectionsPagerAdapter;
import com.alnora.util.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class TabFragment extends Fragment {

  /**
   * Lives on the fragment instance, so it survives view recreation; starts at the first tab.
   */
  protected int currentPosition = 0;

  protected abstract String getTitle();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected abstract List<ItemDescriptor> getSections();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(Layouts.tabFragment, container, false);
    assert rootView != null;
    TextView titleView = (TextView) rootView.findViewById(Ids.titleText);
    titleView.setText(getTitle());

    rootView.findViewById(Ids.tabHeader);

    List<ItemDescriptor> sectionDescriptors = getSections();
    List<String> sectionTitles = new ArrayList<String>(sectionDescriptors.size());
    // String.valueOf turns a null title into the text "null" rather than failing.
    for (ItemDescriptor descriptor : sectionDescriptors)
      sectionTitles.add(String.valueOf(descriptor.getTitle()));

    final int SCREEN_WIDTH = TabLayoutHelper.getScreenWidth(getActivity());
    // Each tab gets a quarter of the screen width; a 1080-pixel screen gives 270-pixel tabs.
    final int TAB_WIDTH = SCREEN_WIDTH / 4; // show 4 tabs at a time

    // The child fragment manager nests the section fragments inside this one.
    SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager(), sectionDescriptors);

    ViewPager viewPager = (ViewPager) rootView.findViewById(Ids.pager);
    LinearLayout tabsContainer = (LinearLayout) rootView.findViewById(Ids.tabContainer);

    viewPager.setAdapter(adapter);
    viewPager.setOnPageChangeListener(new TabPageChangeListener(this, viewPager, tabsContainer, SCREEN_WIDTH, rootView));

    TabLayoutHelper.setupTabs(getActivity(), tabsContainer, viewPager, currentPosition, sectionTitles, TAB_WIDTH);

    return rootView;
  }
}
