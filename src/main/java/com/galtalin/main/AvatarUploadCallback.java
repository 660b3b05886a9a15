/*
 * Once onDone runs, clears avatar_updated, so UserManager.uploadAvatar skips the avatar until it
 * is marked again.
 */
package com.galtalin.main;

import com.alnora.Callback;
import com.galtalin.data.UserInfoHolder;

final class AvatarUploadCallback
  implements Callback
{
  final UserInfoHolder userInfoDb;

  AvatarUploadCallback(UserInfoHolder userInfoDb)
  {
    this.userInfoDb = userInfoDb;
  }

  @Override
  public final void onDone()
  {
    this.userInfoDb.putValue("avatar_updated", false);
  }
}
