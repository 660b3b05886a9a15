/*
 * Thin wrapper over ConnectivityManager that the application creates once; each check looks up the
 * active network again.
 */
package com.alnora.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network, read anew at each call.
 */
public final class NetworkMonitor {

  private Context context;

  public NetworkMonitor(Context context) {
    this.context = context;
  }

  private NetworkInfo active() {
    return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
  }

  public boolean isAvailable() {
    NetworkInfo info = active();
    // With no active network, both checks return false.
    return info != null && info.isAvailable();
  }

  public boolean isConnected() {
    NetworkInfo info = active();
    return info != null && info.isConnected();
  }
}
