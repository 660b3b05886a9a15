/*
 * Nearby schools list that replaces each list piece of NearFragment with a school version:
 * listener, adapter, view holder, row layout and fields. It fetches from the stored coordinates
 * with no token.
 */
package com.galtalin.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.ViewHolder;
import com.alnora.binding.FieldBinding;
import com.alnora.item.DataAdapter;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class NearSchoolFragment extends NearFragment {

  @Override
  protected final AdapterView.OnItemClickListener createItemClickListener(
      final TxFragmentActivity act, final ListView list_view) {
    return new NearSchoolItemClickListener(this, act, list_view);
  }

  @Override
  protected final DataAdapter createDataAdapter(
      final TxApplication app,
      final TxFragmentActivity act, final ListView list_view) {
    return new NearSchoolDataAdapter(this, app);
  }

  @Override
  protected final ViewHolder createViewHolder(
      final TxFragmentActivity act,
      final View context_view) {
    return new NearSchoolViewHolder(this, act, context_view);
  }

  @Override
  protected final String buildUrl(final UserPrefs prefs) {
    // Longitude comes first, as in the event path: with 121.5 and 31.2 the path is
    // "/near_school/121.5/31.2".
    return "/near_school/" + prefs.getLongitude() + "/" + prefs.getLatitude();
  }

  @Override
  protected final int getItemLayout() {
    return R.layout.fragment_near_item_school;
  }

  @Override
  protected final FieldBinding[] getFields() {
    // Binds only two fields, so getStatKey is never consulted; student is bound as text, not as
    // int.
    return new FieldBinding[]{
        new FieldBinding(R.id.fragment_chat_name, "name", "text"),
        new FieldBinding(R.id.fragment_chat_star, "student", "text"),
    };
  }
}
