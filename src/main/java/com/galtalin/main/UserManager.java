/*
 * Manages the user's registration, daily and lifetime quiz statistics, star submission and image
 * paths, all kept in the user info store. registerUser sends /register, and RegisterCallback
 * counts and retries failures. recordQuizScore first calls resetDailyStats, which zeroes the daily
 * counters when the date changes and resubmits the star total once a day. updateAvatar marks the
 * avatar as pending and uploadAvatar sends it, and AvatarUploadCallback then clears the mark.
 */
package com.galtalin.main;

import android.content.Context;

import com.alnora.AwtApplication;
import com.alnora.Callback;
import com.alnora.network.NameValuePair;
import com.alnora.network.NetworkLoader;
import com.alnora.network.UrlUtils;
import com.c.a.a.v;
import com.galtalin.TxApplication;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.util.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONObject;

public final class UserManager
{
  /**
   * Shared by every registration attempt; RegisterCallback increments it and nothing in this class
   * resets it.
   */
  public static int registerRetries = 0;

  public static void registerUser(Context context, TxApplication application, String name, Callback successCallback, Callback failCallback)
  {
    // Counter values 0 to 3 pass, so there are at most four attempts; after that the second
    // callback runs, so the caller can let the user try again.
    if (registerRetries <= 3)
    {
      UserInfoHolder userInfoDb = application.getUserInfoDb();
      List<NameValuePair> params = UrlUtils.defaultParams(application);
      v requestParams = new v("name", name);
      NetworkLoader.getInstance().get("/register", params, requestParams, new RegisterCallback(context, application, name, successCallback, failCallback, userInfoDb));
    }
    else
    {
      failCallback.onDone();
    }
  }

  public static void resetDailyStats(TxApplication application)
  {
    UserInfoHolder userInfoDb = application.getUserInfoDb();
    JSONObject userInfo = userInfoDb.getUserInfo();
    // Both stored dates are compared as strings from TimeUtils.formatToday; optString reads a
    // missing key as an empty string.
    String today = TimeUtils.formatToday();
    String statsDay = userInfo.optString("today");
    String topUpdated = userInfo.optString("top_updated");
    if (!statsDay.equals(today))
    {
      userInfoDb.putValue("today", today);
      userInfoDb.putValue("today_total_score", 0);
      userInfoDb.putValue("today_quiz_total", 0);
      userInfoDb.putValue("today_average_score", 0);
    }
    // Deltas of 0 keep the totals as they are and only resubmit the current star count.
    if (!topUpdated.equals(today))
      updateTopScore(application, 0, 0);
  }

  public static void recordQuizScore(TxApplication application, int score)
  {
    // Runs first so that a new day's first score starts from zeroed daily totals instead of
    // yesterday's.
    resetDailyStats(application);
    UserInfoHolder userInfoDb = application.getUserInfoDb();
    JSONObject userInfo = userInfoDb.getUserInfo();
    int todayTotalScore = score + userInfo.optInt("today_total_score");
    userInfoDb.putValue("today_total_score", todayTotalScore);
    int todayQuizTotal = 1 + userInfo.optInt("today_quiz_total");
    userInfoDb.putValue("today_quiz_total", todayQuizTotal);
    // Averages use integer division, so 250 over 3 quizzes gives 83; the count is at least 1, so
    // there is no division by zero.
    userInfoDb.putValue("today_average_score", todayTotalScore / todayQuizTotal);
    int historyTotalScore = score + userInfo.optInt("history_total_score");
    userInfoDb.putValue("history_total_score", historyTotalScore);
    int historyQuizTotal = 1 + userInfo.optInt("history_quiz_total");
    userInfoDb.putValue("history_quiz_total", historyQuizTotal);
    userInfoDb.putValue("history_average_score", historyTotalScore / historyQuizTotal);
  }

  public static void updateTopScore(TxApplication application, int scoreDelta, int starDelta)
  {
    UserInfoHolder userInfoDb = application.getUserInfoDb();
    // Totals are written locally before any network check, so they persist while offline.
    userInfoDb.putValue("total_score", scoreDelta + userInfoDb.getTotalScore());
    userInfoDb.putValue("total_star", starDelta + userInfoDb.getTotalStar());
    if (application.getNetworkMonitor().isAvailable())
    {
      List<NameValuePair> params = UrlUtils.defaultParams(application);
      UrlUtils.addUserParams(params, userInfoDb.getId(), userInfoDb.getToken());
      v requestParams = new v();
      // Only the star total is sent; total_score is not part of the request.
      requestParams.a("star", userInfoDb.getTotalStar());
      NetworkLoader.getInstance().post("/submit_top", params, requestParams, new TopScoreCallback(userInfoDb));
      return;
    }
    // Clearing the date makes the next daily reset submit again
    if (starDelta > 0)
      userInfoDb.putValue("top_updated", "");
  }

  public static void updateAvatar(TxApplication application, String avatarPath)
  {
    UserInfoHolder userInfoDb = application.getUserInfoDb();
    // The flag stays set until AvatarUploadCallback clears it, so a skipped or unfinished upload
    // is attempted again by a later uploadAvatar call.
    userInfoDb.putValue("avatar_updated", true);
    userInfoDb.putValue("avatar", avatarPath);
    uploadAvatar(userInfoDb);
  }

  public static void uploadAvatar(UserInfoHolder userInfoDb)
  {
    if (userInfoDb.getUserInfo().optBoolean("avatar_updated", false))
    {
      try
      {
        String userId = userInfoDb.getId();
        // Without a non-blank user id, nothing is uploaded and the avatar stays marked as pending.
        if ((userId != null) && (userId.trim().length() > 0))
        {
          // The avatar is renamed to a_<id>.jpg in its folder before uploading
          File avatarFile = new File(userInfoDb.getAvatar());
          File renamedFile = new File(avatarFile.getParentFile(), "a_" + userId + ".jpg");
          // The rename is skipped when the path already matches; a failed rename returns early,
          // leaving both the stored path and the flag unchanged.
          if ((!avatarFile.getAbsolutePath().equals(renamedFile.getAbsolutePath())) && (!avatarFile.renameTo(renamedFile)))
            return;
          userInfoDb.putValue("avatar", renamedFile.getAbsolutePath());
          // Image-change listeners get the renamed path, which setBackground also does for
          // background paths.
          AwtApplication.getInstance().onImageChanged(renamedFile.getAbsolutePath());
          NetworkLoader.getInstance().uploadFile("/upload", renamedFile, new AvatarUploadCallback(userInfoDb));
          return;
        }
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
    }
  }

  public static void setBackground(TxApplication application, String backgroundPath)
  {
    application.getUserInfoDb().putValue("background", backgroundPath);
    AwtApplication.getInstance().onImageChanged(backgroundPath);
  }
}
