package com.galtalin.activity;

import android.view.View;

import com.alnora.util.BitmapDecoder;
import com.galtalin.R;

/**
 * Stores whatever BitmapDecoder.share returns in fragment.shareFile, replacing the earlier value
 * on every click.
 */
final class ShareScoreClickListener implements View.OnClickListener {
	final FragmentTabMyInfo fragment;
	final View shareView;
	
	ShareScoreClickListener(FragmentTabMyInfo fragment, View shareView) {
		this.fragment = fragment;
		this.shareView = shareView;
	}

	@Override
	public final void onClick(View v) {
		fragment.shareFile = BitmapDecoder.share(fragment.getActivity(), shareView, fragment.getString(R.string.share_score));
	}
}
