/*
 * Base for the remote list pages. setupView builds a RemoteListHelper by calling overridable hooks
 * in this order: buildUrl, addHeader, createItemClickListener, getItemLayout with getFields,
 * createDataAdapter, createViewHolder, then configureHelper. Subclasses change a page by
 * overriding only these hooks. Used directly, it lists nearby students from the user's
 * coordinates. Nothing is built unless the activity's canLoad accepts the view.
 */
package com.galtalin.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.ViewHolder;
import com.alnora.binding.FieldBinding;
import com.alnora.fragement.SectionFragment;
import com.alnora.item.DataAdapter;
import com.alnora.item.ItemLayout;
import com.alnora.list.RemoteListHelper;
import com.alnora.net.UrlPath;
import com.baoyz.widget.PullRefreshLayout;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

import org.json.JSONObject;

public class NearFragment extends SectionFragment {

  /**
   * Subclasses use this to add the user's token: the path, the segment "t" and the token are
   * joined, so "/orders" gives the orders path followed by t and the token.
   */
  protected static String buildUrl(final String path, final UserPrefs prefs) {
    return UrlPath.join(
        path,
        "t", prefs.getToken());
  }

  /**
   * Default text for an empty result; result is not read here, but LessonTopFragment's override
   * uses it.
   */
  protected String getEmptyText(JSONObject result) {
    return getString(R.string.nostudent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.near_fragment;
  }

  /**
   * A null return is allowed and leaves rows without a click listener.
   */
  protected AdapterView.OnItemClickListener createItemClickListener(
      final TxFragmentActivity act, final ListView list_view) {
    return new NearItemClickListener(this, act, list_view);
  }

  protected DataAdapter createDataAdapter(
      final TxApplication app,
      final TxFragmentActivity act, final ListView list_view) {
    return new NearDataAdapter(this, app);
  }

  protected ViewHolder createViewHolder(
      final TxFragmentActivity act,
      final View context_view) {
    return new NearViewHolder(this, act, context_view);
  }

  /**
   * The coordinates are passed as separate path segments, longitude first.
   */
  protected String buildUrl(final UserPrefs prefs) {
    return UrlPath.join("/near_user_star",
        String.valueOf(prefs.getLongitude()),
        String.valueOf(prefs.getLatitude()));
  }

  /**
   * Empty by default; it runs before the helper is created and loaded.
   */
  protected void addHeader(final ListView list_view) {
  }

  /**
   * This is the last step of setupView; an override can call other helper methods before load, as
   * EventDetailFragment does.
   */
  protected void configureHelper(final RemoteListHelper helper) {
    helper.load();
  }

  @Override
  protected void setupView(final View context_view) {
    final TxFragmentActivity act = (TxFragmentActivity) getActivity();
    // When canLoad rejects the view, no list is set up and no request is made.
    if (act.canLoad(context_view)) {
      final TxApplication app = (TxApplication) act.getApplication();
      final UserPrefs prefs = app.getPrefs();
      // The URL is built before the list is touched; the School fragments return null here when
      // they find no school id.
      final String base_path = buildUrl(prefs);
      final ListView list_view = (ListView) context_view.findViewById(R.id.near_list_view);
      addHeader(list_view);
      final AdapterView.OnItemClickListener item_click_listener = createItemClickListener(act, list_view);
      if (item_click_listener != null) {
        list_view.setOnItemClickListener(item_click_listener);
      }
      // The row layout pairs getItemLayout with getFields, so a subclass can change either one
      // alone.
      final RemoteListHelper helper = new RemoteListHelper(base_path, act, list_view,
          new ItemLayout(
              getItemLayout(),
              getFields()),
          createDataAdapter(app, act, list_view));
      helper.setViewHolder(createViewHolder(act, context_view));
      final PullRefreshLayout layout =
          (PullRefreshLayout) context_view.findViewById(R.id.near_swipe_container);
      // Only layouts that contain near_swipe_container get pull-to-refresh.
      if (layout != null) {
        helper.setRefreshLayout(layout);
      }
      configureHelper(helper);
    }
  }

  protected int getItemLayout () {
    return R.layout.fragment_near_item;
  }

  protected boolean isPagingEnabled () {
    return true;
  }

  /**
   * The third binding takes its key from getStatKey, so one override changes the counted field:
   * "star" here, "fans" in NearFamousFragment, "score" in LessonTopFragment.
   */
  protected FieldBinding[] getFields () {
    return new FieldBinding[]{
        new FieldBinding(R.id.fragment_chat_avatar, "avatar", "url_avatar"),
        new FieldBinding(R.id.fragment_chat_name, "name", "text"),
        new FieldBinding(R.id.fragment_chat_star, getStatKey(), "int"),
    };
  }

  protected String getStatKey() {
    return "star";
  }
}
