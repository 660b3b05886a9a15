// Stand-in for an outside analytics service: events are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

  private StatService() {
  }

  public static void onEvent(Context context, String eventId, String label, int count) {
    Log.i("StatService", eventId + " " + label + " x" + count);
  }
}
