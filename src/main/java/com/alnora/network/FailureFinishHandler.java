/*
 * Adapts a Callback to the ad type. One override prints the stack trace of the error it gets, and
 * the other runs the callback when one was given.
 */
package com.alnora.network;

import com.alnora.Callback;
import com.c.a.a.ad;

final class FailureFinishHandler extends ad {

  final NetworkLoader loader;
  final Callback callback;

  FailureFinishHandler(NetworkLoader loader, Callback callback) {
    this.loader = loader;
    this.callback = callback;
  }

  @Override
  public void a(Throwable error) {
    error.printStackTrace();
  }

  @Override
  public void b_() {
    if (callback != null) callback.onDone();
  }
}
