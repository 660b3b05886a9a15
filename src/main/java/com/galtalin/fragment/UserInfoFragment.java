/*
 * User profile page. The list shows the user's events from "/user_events/<id>". addHeader adds a
 * profile header and also starts a separate request for the profile, handled by UserInfoCallback.
 * Both requests use the "_id" extra or, when it is empty, the signed-in user.
 */
package com.galtalin.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnora.ViewHolder;
import com.alnora.net.RequestCallback;
import com.alnora.net.UrlPath;
import com.alnora.util.TextUtil;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class UserInfoFragment extends NearEventFragment {

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_user_info;
	}

	@Override
	protected final ViewHolder createViewHolder(
			final TxFragmentActivity act,
			final View context_view) {
		return new UserInfoViewHolder(this, act, context_view);
	}

	@Override
	protected final String buildUrl(final UserPrefs prefs) {
		final String _id = getActivity().getIntent().getStringExtra("_id");
		// With no _id extra, the path ends in the user id from preferences and carries no token.
		return "/user_events/" + (TextUtil.isEmpty(_id) ? prefs.getUserId() : _id);
	}

	@Override
	protected final void addHeader(final ListView list_view) {
		final ViewGroup header =
				(ViewGroup) getLayoutInflater(null).inflate(R.layout.tab_me_info, list_view, false);
		list_view.addHeaderView(header, null, false);
		final TxFragmentActivity act = (TxFragmentActivity) getActivity();
		final String _id = act.getIntent().getStringExtra("_id");
		// Without an _id, the own profile comes from "/my_info" with the token; otherwise it comes
		// from "/user_info/<_id>" without one.
		final String urlPath = TextUtil.isEmpty(_id) ? buildUrl("/my_info", act.getPrefs()) : UrlPath.join(new String[]{"/user_info", _id});
		final RequestCallback task =
				new UserInfoCallback(this,
						act, _id,
						act);
		// Sent from addHeader, so it starts during setupView before the list helper exists; the
		// header view is already in the list by then.
		TxFragmentActivity.request(urlPath, task);
	}

	@Override
	protected final boolean isPagingEnabled() {
		return false;
	}
}
