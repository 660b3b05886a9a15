/*
 * Maps swipes on the dot strip to page moves: a left swipe goes forward through showNext, and a
 * right swipe steps back by updating the pager's fields here.
 */
package com.galtalin.view.handwriting;

import android.view.View;

import com.alnora.gesture.SwipeListener;
import com.e.a.a.a.a_2;
import com.e.a.a.a.c;
import com.galtalin.R;

final class PagerGestureListener implements SwipeListener {
	final HandwritingPager pager;
	PagerGestureListener(HandwritingPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onSwipeLeft() {
		this.pager.showNext();
	}

	/**
	 * Matches PrevClickListener step for step: the post-decrement deselects the old dot before the
	 * new index is selected, and maxIndex is left unchanged.
	 */
	@Override
	public final void onSwipeRight() {
		if (this.pager.currentIndex > 0) {
			if (this.pager.useLibAnimation) {
				a_2.a(this.pager.flipper, c.RIGHT_LEFT, this.pager.currentIndex, false);
			} else {
				this.pager.flipper.setInAnimation(this.pager.activity, R.anim.in_from_left);
				this.pager.flipper.setOutAnimation(this.pager.activity, R.anim.out_from_right);
				this.pager.flipper.showPrevious();
			}
			this.pager.deselectDot(this.pager.currentIndex--);
			this.pager.selectDot(this.pager.currentIndex);
			if (this.pager.currentIndex == 0) {
				this.pager.prevContainer.setVisibility(View.INVISIBLE);
			}
			this.pager.nextContainer.setVisibility(View.VISIBLE);
		}
	}
}
