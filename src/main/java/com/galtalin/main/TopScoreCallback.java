package com.galtalin.main;

import com.c.a.a.m;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.util.TimeUtils;

import org.json.JSONObject;

final class TopScoreCallback extends m
{
  final UserInfoHolder prefs;

  TopScoreCallback(UserInfoHolder paramUserInfoHolder)
  {
    this.prefs = paramUserInfoHolder;
  }

  @Override
  public final void a(JSONObject paramJSONObject)
  {
    this.prefs.putValue("top", Integer.valueOf(paramJSONObject.optInt("top")));
    // Storing today's date stops resetDailyStats from resubmitting until the day changes.
    this.prefs.putValue("top_updated", TimeUtils.formatToday());
  }
}
