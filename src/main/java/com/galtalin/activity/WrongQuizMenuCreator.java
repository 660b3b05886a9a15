/*
 * Builds each swipe menu by hand: one centred TextView with white text on a red background, sized
 * by WrongQuizActivity.getMenuItemWidth and stretched to the row height. This single item is index
 * 0, and WrongQuizSwipeListener does not check the index.
 */
package com.galtalin.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtalin.R;

/**
 * Each row's swipe menu holds one delete item, 90dp wide.
 */
final class WrongQuizMenuCreator implements SwipeMenuListView.MenuCreator {
	final WrongQuizActivity activity;

	WrongQuizMenuCreator(WrongQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void create(ViewGroup menu) {
		TextView item = new TextView(activity);
		item.setText(R.string.delete);
		item.setGravity(Gravity.CENTER);
		item.setTextColor(Color.WHITE);
		item.setBackgroundColor(Color.RED);
		menu.addView(item, new LinearLayout.LayoutParams(WrongQuizActivity.getMenuItemWidth(activity), ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
