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
   * Shared by all calls; RegisterCallback increments it before each retry.
   */
  public static int registerRetries = 0;

  public static void registerUser(Context paramContext, TxApplication paramTxApplication, String paramString, Callback paramCallback1, Callback paramCallback2)
  {
    // Counter values 0 to 3 pass, so there are at most four attempts; after that the second
    // callback runs, so the caller can let the user try again.
    if (registerRetries <= 3)
    {
      UserInfoHolder localUserInfoHolder = paramTxApplication.getUserInfoDb();
      List<NameValuePair> localList = UrlUtils.defaultParams(paramTxApplication);
      v localv = new v("name", paramString);
      NetworkLoader.getInstance().get("/register", localList, localv, new RegisterCallback(paramContext, paramTxApplication, paramString, paramCallback1, paramCallback2, localUserInfoHolder));
    }
    else
    {
      paramCallback2.onDone();
    }
  }

  /**
   * Zeroes today's counters when the stored day differs from today, and submits the star total
   * again when top_updated is not today.
   */
  public static void resetDailyStats(TxApplication paramTxApplication)
  {
    UserInfoHolder localUserInfoHolder = paramTxApplication.getUserInfoDb();
    JSONObject localJSONObject = localUserInfoHolder.getUserInfo();
    String str1 = TimeUtils.formatToday();
    String str2 = localJSONObject.optString("today");
    String str3 = localJSONObject.optString("top_updated");
    if (!str2.equals(str1))
    {
      localUserInfoHolder.putValue("today", str1);
      localUserInfoHolder.putValue("today_total_score", Integer.valueOf(0));
      localUserInfoHolder.putValue("today_quiz_total", Integer.valueOf(0));
      localUserInfoHolder.putValue("today_average_score", Integer.valueOf(0));
    }
    // Adding 0 score and 0 stars only resubmits the current star total.
    if (!str3.equals(str1))
      updateTopScore(paramTxApplication, 0, 0);
  }

  /**
   * The reset runs first so that counts from an earlier day don't carry over. Averages use integer
   * division, e.g. 250 over 3 quizzes stores 83.
   */
  public static void recordQuizScore(TxApplication paramTxApplication, int paramInt)
  {
    resetDailyStats(paramTxApplication);
    UserInfoHolder localUserInfoHolder = paramTxApplication.getUserInfoDb();
    JSONObject localJSONObject = localUserInfoHolder.getUserInfo();
    int i = paramInt + localJSONObject.optInt("today_total_score");
    localUserInfoHolder.putValue("today_total_score", Integer.valueOf(i));
    int j = 1 + localJSONObject.optInt("today_quiz_total");
    localUserInfoHolder.putValue("today_quiz_total", Integer.valueOf(j));
    localUserInfoHolder.putValue("today_average_score", Integer.valueOf(i / j));
    int k = paramInt + localJSONObject.optInt("history_total_score");
    localUserInfoHolder.putValue("history_total_score", Integer.valueOf(k));
    int m = 1 + localJSONObject.optInt("history_quiz_total");
    localUserInfoHolder.putValue("history_quiz_total", Integer.valueOf(m));
    localUserInfoHolder.putValue("history_average_score", Integer.valueOf(k / m));
  }

  /**
   * The deltas are added locally before any network check, so they are kept even offline; only the
   * star total is sent.
   */
  public static void updateTopScore(TxApplication paramTxApplication, int paramInt1, int paramInt2)
  {
    UserInfoHolder localUserInfoHolder = paramTxApplication.getUserInfoDb();
    localUserInfoHolder.putValue("total_score", Integer.valueOf(paramInt1 + localUserInfoHolder.getTotalScore()));
    localUserInfoHolder.putValue("total_star", Integer.valueOf(paramInt2 + localUserInfoHolder.getTotalStar()));
    if (paramTxApplication.getNetworkMonitor().isAvailable())
    {
      List<NameValuePair> localList = UrlUtils.defaultParams(paramTxApplication);
      UrlUtils.addUserParams(localList, localUserInfoHolder.getId(), localUserInfoHolder.getToken());
      v localv = new v();
      localv.a("star", localUserInfoHolder.getTotalStar());
      NetworkLoader.getInstance().post("/submit_top", localList, localv, new TopScoreCallback(localUserInfoHolder));
      return;
    }
    // Clearing the date makes the next daily reset submit again
    if (paramInt2 > 0)
      localUserInfoHolder.putValue("top_updated", "");
  }

  public static void updateAvatar(TxApplication paramTxApplication, String paramString)
  {
    UserInfoHolder localUserInfoHolder = paramTxApplication.getUserInfoDb();
    localUserInfoHolder.putValue("avatar_updated", Boolean.valueOf(true));
    localUserInfoHolder.putValue("avatar", paramString);
    paramTxApplication.getApplicationContext();
    uploadAvatar(localUserInfoHolder);
  }

  /**
   * Runs only while avatar_updated is set. AvatarUploadCallback clears the flag when the upload
   * completes, so calling this again retries an unfinished upload.
   */
  public static void uploadAvatar(UserInfoHolder paramUserInfoHolder)
  {
    if (paramUserInfoHolder.getUserInfo().optBoolean("avatar_updated", false))
    {
      try
      {
        String str1 = paramUserInfoHolder.getId();
        // Nothing happens until the user has a non-blank id.
        if ((str1 != null) && (str1.trim().length() > 0))
        {
          // The avatar is renamed to a_<id>.jpg in its folder before uploading
          File localFile1 = new File(paramUserInfoHolder.getAvatar());
          File localFile2 = new File(localFile1.getParentFile(), "a_" + str1 + ".jpg");
          String str2 = localFile1.getAbsolutePath();
          String str3 = localFile2.getAbsolutePath();
          // No rename is needed when the file already has the target name; a failed rename returns
          // without uploading and leaves the flag set.
          if ((!str2.equals(str3)) && (!localFile1.renameTo(localFile2)))
            return;
          paramUserInfoHolder.putValue("avatar", localFile2.getAbsolutePath());
          AwtApplication.getInstance().onImageChanged(localFile2.getAbsolutePath());
          NetworkLoader.getInstance().uploadFile("/upload", localFile2, new AvatarUploadCallback(paramUserInfoHolder));
          return;
        }
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
      }
    }
  }

  public static void setBackground(TxApplication paramTxApplication, String paramString)
  {
    paramTxApplication.getUserInfoDb().putValue("background", paramString);
    AwtApplication.getInstance().onImageChanged(paramString);
  }
}
