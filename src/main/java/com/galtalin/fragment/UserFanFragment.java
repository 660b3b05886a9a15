/*
 * Fans of a user, from "/user_fan/<id>", shown with NearFragment's default row and a fan view
 * holder. The id is the "user_id" extra, or else the signed-in user's id from preferences.
 */
package com.galtalin.fragment;

import android.view.View;

import com.alnora.ViewHolder;
import com.alnora.net.UrlPath;
import com.alnora.util.TextUtil;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class UserFanFragment extends NearFragment {

  @Override
  protected final ViewHolder createViewHolder(
      final TxFragmentActivity act,
      final View context_view) {
    return new UserFanViewHolder(this, act, context_view);
  }

  @Override
  protected final String buildUrl(final UserPrefs prefs) {
    final TxFragmentActivity act = (TxFragmentActivity) getActivity();
    final String _id = act.getIntent().getStringExtra("user_id");
    final String id = TextUtil.isEmpty(_id) ? prefs.getUserId() : _id;
    // When neither source gives an id, the activity's logout is called; the path is still joined
    // and returned afterwards.
    if (TextUtil.isEmpty(id)) {
      act.logout();
    }
    return UrlPath.join(new String[]{"/user_fan", id});
  }

  @Override
  protected final boolean isPagingEnabled() {
    return false;
  }
}
