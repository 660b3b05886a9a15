/*
 * Stores the top value from a reply and stamps top_updated with today's date, which
 * resetDailyStats compares to decide whether to submit again.
 */
package com.galtalin.main;

import com.c.a.a.m;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.util.TimeUtils;

import org.json.JSONObject;

final class TopScoreCallback extends m
{
  final UserInfoHolder userInfoDb;

  TopScoreCallback(UserInfoHolder userInfoDb)
  {
    this.userInfoDb = userInfoDb;
  }

  @Override
  public final void a(JSONObject response)
  {
    this.userInfoDb.putValue("top", response.optInt("top"));
    this.userInfoDb.putValue("top_updated", TimeUtils.formatToday());
  }
}
