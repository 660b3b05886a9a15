/*
 * Keeps the registration arguments so that each retry calls UserManager.registerUser with the same
 * name, callbacks and context.
 */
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
  final Callback failCallback;
  final UserInfoHolder userInfoDb;

  RegisterCallback(Context context, TxApplication application, String name, Callback successCallback, Callback failCallback, UserInfoHolder userInfoDb)
  {
    this.context = context;
    this.application = application;
    this.name = name;
    this.successCallback = successCallback;
    this.failCallback = failCallback;
    this.userInfoDb = userInfoDb;
  }

  @Override
  public final void a()
  {
    // The counter is static and is only ever increased here, so a later registration in the same
    // process starts from the count already reached.
    UserManager.registerRetries++;
    UserManager.registerUser(this.context, this.application, this.name, this.successCallback, this.failCallback);
  }

  @Override
  public final void a(Throwable error)
  {
    UserManager.registerRetries++;
    UserManager.registerUser(this.context, this.application, this.name, this.successCallback, this.failCallback);
  }

  @Override
  public final void a(JSONObject response)
  {
    // Code "1" means the nick name is already taken
    if ("1".equals(response.optString("code")))
    {
      Toast.makeText(this.context, R.string.nick_name_exist, Toast.LENGTH_SHORT).show();
      this.failCallback.onDone();
      return;
    }
    // Any reply without code "1" is stored whole as the user info before the first callback is
    // told.
    this.userInfoDb.setUserInfo(response);
    this.successCallback.onDone();
  }

  @Override
  public final void g()
  {
    UserManager.registerRetries++;
    UserManager.registerUser(this.context, this.application, this.name, this.successCallback, this.failCallback);
  }
}
