/*
 * Callbacks for the horizontal swipes that SwipeGestureListener detects.
 */
package com.alnora.gesture;

public interface SwipeListener {

  public void onSwipeLeft();

  public void onSwipeRight();
}
