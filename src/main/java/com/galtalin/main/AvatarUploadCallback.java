package com.galtalin.main;

import com.alnora.Callback;
import com.galtalin.data.UserInfoHolder;

final class AvatarUploadCallback
  implements Callback
{
  final UserInfoHolder prefs;

  AvatarUploadCallback(UserInfoHolder paramUserInfoHolder)
  {
    this.prefs = paramUserInfoHolder;
  }

  @Override
  public final void onDone()
  {
    // Clearing the flag makes uploadAvatar skip until the avatar is changed again.
    this.prefs.putValue("avatar_updated", Boolean.valueOf(false));
  }
}
