/*
 * Steps the pager back one page on a click and does nothing on the first page.
 */
package com.galtalin.view.handwriting;

import android.view.View;

import com.e.a.a.a.a_2;
import com.e.a.a.a.c;
import com.galtalin.R;

final class PrevClickListener implements View.OnClickListener {
	final HandwritingPager pager;
	PrevClickListener(HandwritingPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onClick(View v) {
		if (this.pager.currentIndex > 0) {
			if (this.pager.useLibAnimation) {
				a_2.a(this.pager.flipper, c.RIGHT_LEFT, this.pager.currentIndex, false);
			} else {
				this.pager.flipper.setInAnimation(this.pager.activity, R.anim.in_from_left);
				this.pager.flipper.setOutAnimation(this.pager.activity, R.anim.out_from_right);
				this.pager.flipper.showPrevious();
			}
			// deselectDot gets the old index through the post-decrement, then the new index is
			// selected. On reaching page 0 the prev control hides, and the next control is always
			// shown again.
			this.pager.deselectDot(this.pager.currentIndex--);
			this.pager.selectDot(this.pager.currentIndex);
			if (this.pager.currentIndex == 0) {
				this.pager.prevContainer.setVisibility(View.INVISIBLE);
			}
			this.pager.nextContainer.setVisibility(View.VISIBLE);
		}
	}
}
