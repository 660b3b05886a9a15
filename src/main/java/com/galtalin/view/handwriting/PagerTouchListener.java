/*
 * Passes each touch on the dot strip to the gesture detector built in the pager's constructor and
 * returns whether the detector handled it, so swipes there reach PagerGestureListener.
 */
package com.galtalin.view.handwriting;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PagerTouchListener implements View.OnTouchListener {
	final HandwritingPager pager;
	final GestureDetector detector;

	PagerTouchListener(HandwritingPager pager, GestureDetector detector) {
		this.pager = pager;
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
