/*
 * Shows the user's profile summary in the "my info" tab: rank, avatar, background, averages, name
 * and totals, all read from the stored user-info JSON. onCreateView builds the binder and fills
 * the tab. refresh binds the same fields again after the data changes.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.binding.DataBinder;
import com.alnora.converter.BinderRegistry;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.UserInfoHolder;

import java.io.File;

public class FragmentTabMyInfo extends Fragment {
	/**
	 * Null until onCreateView runs, which is why refresh does nothing before the view exists.
	 */
	private DataBinder infoLoader;
	/**
	 * Package-private so code given this fragment can set it; any file left here is deleted when
	 * the fragment is destroyed.
	 */
	File shareFile;

	public final void refresh() {
		if (infoLoader != null) {
			TxApplication app = (TxApplication) getActivity().getApplication();
			// Binds against the activity rather than the saved view, and without the today-stats
			// callback that onCreateView passes.
			infoLoader.bind(getActivity(), app.getUserInfoDb().getUserInfo());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_my_info, container, false);
		assert view != null;

		TxApplication app = (TxApplication) getActivity().getApplication();
		UserInfoHolder userInfoDb = app.getUserInfoDb();
		infoLoader = new DataBinder(new BinderRegistry[] {
				new BinderRegistry(R.id.top_no, "top", "text"),
				new BinderRegistry(R.id.avatar_view, "avatar", "file_img_ignore_null"),
				new BinderRegistry(R.id.background_view, "background", "file_img_ignore_null"),
				new BinderRegistry(R.id.today_average_text, "today_average_score", "text"),
				new BinderRegistry(R.id.history_average_text, "history_average_score", "text"),
				new BinderRegistry(R.id.name_text, "name", "text"),
				new BinderRegistry(R.id.total_star, "total_star", "text"),
				new BinderRegistry(R.id.total_score, "total_score", "text"),
				new BinderRegistry(R.id.total_diamond, "total_diamond", "text") });
		// The callback receives the root view, so it can work on the tab's views when binding
		// runs.
		infoLoader.bind(view, userInfoDb.getUserInfo(), new TodayQuizStatsCallback(this, view));
		view.findViewById(R.id.share_btn).setOnClickListener(
				new ShareScoreClickListener(this, view));
		return view;
	}

	@Override
	public void onDestroy() {
		if (shareFile != null) {
			shareFile.delete();
		}
		super.onDestroy();
	}
}
