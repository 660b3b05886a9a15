/*
 * Ranks scores for one lesson, fetched from "/lesson_top/<lesson_id>" with no token, using
 * NearFragment's default row layout. Overriding getStatKey makes the third inherited field binding
 * show the "score" key.
 */
package com.galtalin.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.ViewHolder;
import com.alnora.net.UrlPath;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

import org.json.JSONObject;

public class LessonTopFragment extends NearFragment {

  @Override
  protected final String getEmptyText(final JSONObject result) {
    // A missing or zero success_rate adds nothing; 75 gives the noscore text followed by " / 75%".
    final int success_rate = result.optInt("success_rate", 0);
    final String rate = success_rate > 0 ? " / " + success_rate + "%" : "";
    return getString(R.string.noscore) + rate;
  }

  @Override
  protected final AdapterView.OnItemClickListener createItemClickListener(
      final TxFragmentActivity act, final ListView list_view) {
    return new LessonTopItemClickListener(this, act, list_view);
  }

  @Override
  protected final ViewHolder createViewHolder(
      final TxFragmentActivity act,
      final View context_view) {
    return new LessonTopViewHolder(this, act, context_view);
  }

  @Override
  protected final String buildUrl(final UserPrefs prefs) {
    // lesson_id comes from the launching intent.
    return UrlPath.join(
        new String[]{
            "/lesson_top",
            getActivity().getIntent().getStringExtra("lesson_id")});
  }

  /**
   * NearFragment.getFields reads this key for the view with id fragment_chat_star.
   */
  @Override
  protected final String getStatKey() {
    return "score";
  }

  @Override
  protected final boolean isPagingEnabled() {
    return false;
  }
}
