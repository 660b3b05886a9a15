/*
 * Turns horizontal flings into left or right swipe calls on the helper's listener.
 */
package com.alnora.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

@SuppressWarnings("FieldCanBeLocal")
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

  final GestureHelper helper;

  SwipeGestureListener(GestureHelper helper) {
    this.helper = helper;
  }

  private final float SWIPE_MAX_OFF_PATH = 250;
  private final float SWIPE_MIN_DISTANCE = 100;
  private final float SWIPE_THRESHOLD_VELOCITY = 200;

  @Override
  public boolean onDown(MotionEvent e) {
    // Returning true from onDown lets the detector go on to report a fling for this gesture.
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    try {
      // Flings that drift more than 250 pixels vertically are ignored.
      if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
        return false;
      }

      // A left swipe needs the finger to move left by more than 100. For example, a start x of 500
      // and an end x of 350 gives 150, and a velocityX of -800 (absolute 800, over 200) triggers
      // onSwipeLeft.
      if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
        helper.listener.onSwipeLeft();
      } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
        helper.listener.onSwipeRight();
      }
    } catch (Exception ignore) {
    }
    return false;
  }
}
