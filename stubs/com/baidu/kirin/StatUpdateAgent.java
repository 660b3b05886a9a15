// Stand-in for an outside update-check service. The latest version is the system property
// stub.update.version (its download address: stub.update.url); a newer version is reported only
// when it is above the app's versionCode. Replies come on the main looper.
package com.baidu.kirin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.kirin.objects.KirinCheckState;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;

public final class StatUpdateAgent {

  private StatUpdateAgent() {
  }

  public static void checkUpdate(Context context, boolean silent, CheckUpdateListener listener) {
    HashMap<String, String> info = new HashMap<>();
    KirinCheckState state = KirinCheckState.ALREADY_UP_TO_DATE;
    String latest = System.getProperty("stub.update.version");
    try {
      int current = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionCode;
      if (latest != null && Integer.parseInt(latest.trim()) > current) {
        state = KirinCheckState.NEWER_VERSION_FOUND;
        info.put("note", "Version " + latest.trim() + " is available.");
        info.put("buildid", latest.trim());
        if (System.getProperty("stub.update.url") != null)
          info.put("appurl", System.getProperty("stub.update.url"));
      }
    } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
      Log.w("StatUpdateAgent", "update check failed", e);
    }
    final KirinCheckState result = state;
    new Handler(Looper.getMainLooper()).post(() -> listener.checkUpdateResponse(result, info));
  }

  public static void postUserChoice(Context context, int choice, PostChoiceListener listener) {
    Log.i("StatUpdateAgent", "user choice " + choice);
    JSONObject reply = new JSONObject(Collections.singletonMap("choice", choice));
    if (listener != null)
      new Handler(Looper.getMainLooper()).post(() -> listener.PostUpdateChoiceResponse(reply));
  }
}
