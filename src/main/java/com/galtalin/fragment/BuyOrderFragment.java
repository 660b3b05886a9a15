/*
 * Shows the user's purchase orders as a non-paged remote list under a fixed header. It reuses the
 * loading sequence of NearFragment.setupView and swaps in only the pieces that sequence asks for:
 * URL, header, row layout, field bindings and view holder. Rows get no click listener, and no data
 * adapter is supplied.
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

public class BuyOrderFragment extends NearFragment {

  /**
   * Returning null makes NearFragment.setupView skip setting any item click listener on the list.
   */
  @Override
  protected final AdapterView.OnItemClickListener createItemClickListener(
      final TxFragmentActivity act, final ListView list_view) {
    return null;
  }

  /**
   * This null is handed straight to RemoteListHelper as its data adapter.
   */
  @Override
  protected final DataAdapter createDataAdapter(
      final TxApplication app,
      final TxFragmentActivity act, final ListView list_view) {
    return null;
  }

  @Override
  protected final ViewHolder createViewHolder(
      final TxFragmentActivity act,
      final View context_view) {
    return new BuyOrderViewHolder(this, act, context_view);
  }

  @Override
  protected final String buildUrl(final UserPrefs prefs) {
    // Adds the "t" segment and the user's token through the static NearFragment.buildUrl(String,
    // UserPrefs).
    return buildUrl("/buy_orders", prefs);
  }

  @Override
  protected final void addHeader(final ListView list_view) {
    // Inflated against the list but not attached, so addHeaderView can take it; the false
    // selectable flag keeps taps on the header from acting as item clicks.
    final ViewGroup header =
        (ViewGroup) getLayoutInflater(null).inflate(R.layout.tab_order_header_buy, list_view, false);
    list_view.addHeaderView(header, null, false);
  }

  @Override
  protected final int getItemLayout() {
    return R.layout.fragment_buy_order_item;
  }

  @Override
  protected final boolean isPagingEnabled() {
    return false;
  }

  @Override
  protected final FieldBinding[] getFields() {
    // Each binding maps a view id to a JSON key and a display type; price and user_diamond are
    // shown as integers.
    return new FieldBinding[]{
        new FieldBinding(R.id.fragment_buy_order_item_name, "store_title", "text"),
        new FieldBinding(R.id.fragment_buy_order_item_option, "price", "int"),
        new FieldBinding(R.id.fragment_buy_order_item_diamond, "user_diamond", "int"),
    };
  }
}
