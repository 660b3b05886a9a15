/*
 * Binds a SwipeListener to a context and builds GestureDetectors whose SwipeGestureListener reads
 * the listener through this helper's package-visible field.
 */
package com.alnora.gesture;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHelper {

  SwipeListener listener;
  private Context context;

  public GestureHelper(Context context, SwipeListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public GestureDetector createDetector() {
    return new GestureDetector(context, new SwipeGestureListener(this));
  }
}
