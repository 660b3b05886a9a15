/*
 * Forwards clicks on the next control to the pager's showNext, which ignores them on the last
 * page.
 */
package com.galtalin.view.handwriting;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
	final HandwritingPager pager;
	NextClickListener(HandwritingPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onClick(View v) {
		this.pager.showNext();
	}
}
