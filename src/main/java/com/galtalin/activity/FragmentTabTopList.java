/*
 * Shows the ranking list in the top tab, paged from the server's /top path. The list is only
 * created when the host MainActivity reports the network as usable. Each row shows avatar, name
 * and star count, and the rank number is set by a separate item binder.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.AwtApplication;
import com.alnora.binding.ListBinder;
import com.alnora.listing.ListPagingLoader;
import com.alnora.converter.BinderRegistry;
import com.alnora.network.UrlUtils;
import com.galtalin.R;

public class FragmentTabTopList extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_top, container, false);
		assert view != null;
		// When the check fails the empty layout is returned with no loader, so nothing is
		// requested.
		if (((MainActivity) getActivity()).checkNetwork(view)) {
			ListPagingLoader topLoader = new ListPagingLoader("/top", getActivity(),
					view.findViewById(R.id.rank_list),
					new ListBinder(R.layout.tab_top_item, new BinderRegistry[] {
							new BinderRegistry(R.id.avatar_view, "avatar", "url_avatar"),
							new BinderRegistry(R.id.name_text, "name", "text"),
							new BinderRegistry(R.id.count_text, "star", "text"),
					}), new TopListNumberBinder(this));
			// Adds the app's default request parameters to every page request.
			topLoader.setItems(UrlUtils.defaultParams((AwtApplication) getActivity().getApplication()));
			// Gives the loader the view to use as its loading indicator.
			topLoader.setImageView(view.findViewById(R.id.loading));
			topLoader.load();
		}
		return view;
	}
}
