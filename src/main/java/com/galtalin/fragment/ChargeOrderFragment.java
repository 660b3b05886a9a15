/*
 * Lists the user's charge orders from "/orders" with the token appended, sharing the whole load
 * sequence of NearFragment.setupView. It differs from the buy-order tab only in its endpoint,
 * header layout, row layout, view holder and the four fields bound per row. Click handling and the
 * data adapter are again left null.
 */
package com.galtalin.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.ViewHolder;
import com.alnora.binding.FieldBinding;
import com.alnora.item.DataAdapter;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class ChargeOrderFragment extends NearFragment {

  /**
   * Null means setupView installs no item click listener.
   */
  @Override
  protected final AdapterView.OnItemClickListener createItemClickListener(
      final TxFragmentActivity act, final ListView list_view) {
    return null;
  }

  @Override
  protected final DataAdapter createDataAdapter(
      final TxApplication app,
      final TxFragmentActivity act, final ListView list_view) {
    // RemoteListHelper receives this null as its data adapter.
    return null;
  }

  @Override
  protected final ViewHolder createViewHolder(
      final TxFragmentActivity act,
      final View context_view) {
    return new ChargeOrderViewHolder(this, act, context_view);
  }

  @Override
  protected final String buildUrl(final UserPrefs prefs) {
    return buildUrl("/orders", prefs);
  }

  /**
   * setupView calls addHeader before it builds the RemoteListHelper for this list, so the header
   * is in place before loading.
   */
  @Override
  protected final void addHeader(final ListView list_view) {
    final ViewGroup header =
        (ViewGroup) getLayoutInflater(null).inflate(R.layout.tab_order_header, list_view, false);
    list_view.addHeaderView(header, null, false);
  }

  @Override
  protected final int getItemLayout() {
    return R.layout.fragment_charge_order_item;
  }

  @Override
  protected final boolean isPagingEnabled() {
    return false;
  }

  @Override
  protected final FieldBinding[] getFields() {
    // status uses the pay_status display type rather than plain text, and user_diamond is bound as
    // an integer.
    return new FieldBinding[]{
        new FieldBinding(R.id.fragment_charge_order_item_desc, "desc", "text"),
        new FieldBinding(R.id.fragment_charge_order_item_pay_status, "status", "pay_status"),
        new FieldBinding(R.id.fragment_buy_order_item_diamond, "user_diamond", "int"),
        new FieldBinding(R.id.fragment_charge_order_item_code, "code", "text"),
    };
  }
}
