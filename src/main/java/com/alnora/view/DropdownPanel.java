/*
 * Connects a clickable anchor view to a dropdown list, so that choosing an entry updates a query
 * parameter and reloads a paged listing. The static current field holds the one expanded panel, so
 * opening any panel first collapses whichever one is showing. Expand and collapse each advance the
 * ViewFlipper by one child, so they must alternate to keep it in step. Callers construct the panel
 * and then call bindListeners, because the constructor attaches no listeners.
 */
package com.alnora.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alnora.Anims;
import com.alnora.Colors;
import com.alnora.Ids;
import com.alnora.listing.ListPagingLoader;
import com.alnora.network.NameValuePair;
import com.alnora.network.UrlUtils;

import java.util.List;

public class DropdownPanel {
	private View anchorView;
	View panelView;

	TextView titleView;
	ListView listView;
	String title;
	ViewFlipper flipper;
	String selectedKey;
	List<NameValuePair> items;

	ListPagingLoader selector;
	/**
	 * Shared by all instances; it is null when no panel is expanded.
	 */
	static DropdownPanel current = null;

	final public void bindListeners() {
		this.anchorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When this panel is already open, it is collapsed and then expanded again.
				if (current != null)
					current.collapse();
				expand();
			}
		});
		
		// Clicks on the panel's own view, outside the list, close whatever panel is open.
		this.panelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current != null)
					current.collapse();
			}
		});

		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each lookup is null-checked, so row layouts without a name, marker or value view
				// still work.
				TextView textView = view.findViewById(Ids.item_name);
				if (textView != null)
					titleView.setText(textView.getText());

				View dot = view.findViewById(Ids.item_marker);
				if (dot != null)
					dot.setVisibility(View.INVISIBLE);

				TextView val = view.findViewById(Ids.item_value);
				// Only rows that carry a value trigger a reload: items, the panel title and the
				// value go to UrlUtils.setParam, a query is built from items and selectedKey, and
				// the loader fetches from that URL.
				if (val != null) {
					UrlUtils.setParam(items, title, String.valueOf(val
							.getText()));
					selector.setUrl(UrlUtils.buildQuery(items, selectedKey));
					selector.load();
				}

				collapse();
			}
		});

	}

	public DropdownPanel(String title, List<NameValuePair> items, String selectedKey,
			ListPagingLoader selector, View panelView, View anchorView,
			TextView titleView, ListView listView, ViewFlipper flipper) {

		this.title = title;
		this.panelView = panelView;
		this.anchorView = anchorView;
		this.titleView = titleView;
		this.listView = listView;
		this.selector = selector;
		this.flipper = flipper;
		this.items = items;
		this.selectedKey = selectedKey;
	}

	private void collapse() {
		Context context = listView.getContext();
		assert context != null;
		Animation slideUp = AnimationUtils.loadAnimation(context,
				Anims.slide_up);
		assert slideUp != null;
		listView.startAnimation(slideUp);
		panelView.setVisibility(View.INVISIBLE);
		titleView.setTextColor(context.getResources().getColor(Colors.dropdown_text_normal));

		flipper.showNext();
		listView.setVisibility(View.GONE);
		// Clearing current lets the next anchor click expand without collapsing anything.
		current = null;
	}

	private void expand() {
		// Registered first so that a later click elsewhere can collapse this panel.
		current = this;
		listView.setVisibility(View.VISIBLE);
		Context context = listView.getContext();
		assert context != null;
		Animation slideDown = AnimationUtils.loadAnimation(context,
				Anims.slide_down);
		assert slideDown != null;
		listView.startAnimation(slideDown);
		panelView.setVisibility(View.VISIBLE);
		titleView.setTextColor(context.getResources().getColor(
				Colors.dropdown_text_selected));
		flipper.showNext();
	}

}
