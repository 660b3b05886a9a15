/*
 * Nearby display list: NearFragment with its own endpoint and empty text, and with "fans" as the
 * counted field in each row.
 */
package com.galtalin.fragment;

import com.galtalin.R;
import com.galtalin.data.UserPrefs;

import org.json.JSONObject;

public class NearFamousFragment extends NearFragment {

  @Override
  protected final String getEmptyText(final JSONObject result) {
    return getString(R.string.noexhibition);
  }

  @Override
  protected String buildUrl(final UserPrefs prefs) {
    return "/near_user_famous/" + prefs.getLongitude() + "/" + prefs.getLatitude();
  }

  @Override
  protected final String getStatKey() {
    return "fans";
  }
}
