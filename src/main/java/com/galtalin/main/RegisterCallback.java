package com.galtalin.main;

import android.content.Context;
import android.widget.Toast;

import com.alnora.Callback;
import com.c.a.a.m;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.UserInfoHolder;

import org.json.JSONObject;

/**
 * Handles the /register reply. Every failure path increments the shared counter and calls
 * registerUser again, which calls the second callback instead once the counter passes 3.
 */
final class RegisterCallback extends m
{
  final Context context;
  final TxApplication application;
  final String name;
  final Callback successCallback;
  final Callback nickTakenCallback;
  final UserInfoHolder prefs;

  RegisterCallback(Context paramContext, TxApplication paramTxApplication, String paramString, Callback paramCallback1, Callback paramCallback2, UserInfoHolder paramUserInfoHolder)
  {
    this.context = paramContext;
    this.application = paramTxApplication;
    this.name = paramString;
    this.successCallback = paramCallback1;
    this.nickTakenCallback = paramCallback2;
    this.prefs = paramUserInfoHolder;
  }

  /**
   * All three failure handlers below retry in the same way.
   */
  @Override
  public final void a()
  {
    UserManager.registerRetries = 1 + UserManager.registerRetries;
    UserManager.registerUser(this.context, this.application, this.name, this.successCallback, this.nickTakenCallback);
  }

  @Override
  public final void a(Throwable paramThrowable)
  {
    UserManager.registerRetries = 1 + UserManager.registerRetries;
    UserManager.registerUser(this.context, this.application, this.name, this.successCallback, this.nickTakenCallback);
  }

  @Override
  public final void a(JSONObject paramJSONObject)
  {
    // Code "1" means the nick name is already taken
    if ("1".equals(paramJSONObject.optString("code")))
    {
      Toast.makeText(this.context, R.string.nick_name_exist, 0).show();
      this.nickTakenCallback.onDone();
      return;
    }
    // Any other reply is stored as the user's info and reported as a success.
    this.prefs.setUserInfo(paramJSONObject);
    this.successCallback.onDone();
  }

  @Override
  public final void g()
  {
    UserManager.registerRetries = 1 + UserManager.registerRetries;
    UserManager.registerUser(this.context, this.application, this.name, this.successCallback, this.nickTakenCallback);
  }
}
