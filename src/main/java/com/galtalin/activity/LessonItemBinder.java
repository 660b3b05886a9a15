/*
 * Binds one row of a store's lesson list, using the store's saved position as the index of the
 * furthest reachable lesson. Rows before the position, and the position row once fully answered,
 * show stars and open the result screen. Otherwise the position row shows a start button that
 * downloads and starts the quiz. Rows after it are locked and show their seq. Binding a starred
 * position row advances the stored position, so the next row unlocks on a later bind.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;
import com.galtalin.util.StarCalculator;

import org.json.JSONObject;

final class LessonItemBinder implements RowBinder {
	final LessonActivity activity;
	final String storeId;
	
	LessonItemBinder(LessonActivity activity, String storeId) {
		this.activity = activity;
		this.storeId = storeId;
	}
	
	@Override
	public final void onRowBind(JSONObject rowData, int rowIndex, ViewHolder holder, View side) {
		LinearLayout starsView = (LinearLayout) holder.findView(R.id.stars_view);
		TextView lessonText = (TextView) holder.findView(R.id.lesson_text);
		Button startButton = (Button) holder.findView(R.id.start_button);
		RelativeLayout lockView = (RelativeLayout) holder.findView(R.id.lock_view);
		TextView lockText = (TextView) holder.findView(R.id.lesson_lock_text);

		// Every view is hidden first because holder cells are reused; each branch below shows only
		// what its state needs.
		startButton.setVisibility(View.INVISIBLE);
		starsView.setVisibility(View.INVISIBLE);
		lessonText.setVisibility(View.INVISIBLE);
		lockView.setVisibility(View.INVISIBLE);

		int position = activity.app.getStoreDb().getPosition(storeId);
        if (rowIndex <= position) {
        	int progress = rowData.optInt("progress");
        	int total = rowData.optInt("total");
        	// total > 0 keeps a lesson with 0 of 0 answered from counting as finished at the
        	// current position.
        	if (rowIndex < position || (total > 0 && progress == total)) {
	        	int bestScore = rowData.optInt("best_score");
	        	starsView.setVisibility(View.VISIBLE);
	        	int stars = StarCalculator.calculateStars(total, bestScore);
	        	for (int i = 0; i < starsView.getChildCount(); i++) {
	        		ImageView star = (ImageView) starsView.getChildAt(i);
	        		if (i < stars) {
	        			star.setSelected(true);
	        		} else {
	        			star.setSelected(false);
	        		}
	        	}
	        	side.setOnClickListener(new LessonResultClickListener(this, rowData));
	        	// Only the current position advances, and only when at least one star was earned;
	        	// e.g. position 2 and row 2 with stars > 0 stores position 3.
	        	if (stars > 0 && rowIndex == position) {//更新StoreDb
	        		activity.app.getStoreDb().updatePosition(storeId, (position + 1));
	        	}
        	} else {
        		LessonStartClickListener clickListener = new LessonStartClickListener(this, rowData);
        		startButton.setVisibility(View.VISIBLE);
        		startButton.setOnClickListener(clickListener);
	        	side.setOnClickListener(clickListener);
        	}
        } else {
        	String seq = rowData.optString("seq");
        	lessonText.setText(seq + ".");
        	lockText.setText(seq);
        	lockView.setVisibility(View.VISIBLE);
        	// A reused cell drops the listener of the row it showed before.
        	side.setOnClickListener(null);
        }
	}
}
