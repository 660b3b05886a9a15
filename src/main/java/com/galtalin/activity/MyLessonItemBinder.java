/*
 * Binds the rows of the my-lesson list so that only the first row whose progress is below 100 gets
 * a start or continue button. Rows after it show a progress bar, and completed rows show star and
 * coin counts. buttonShown carries that choice from row to row, so the result depends on rows
 * being bound in order from index 0.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;

import org.json.JSONObject;

final class MyLessonItemBinder implements RowBinder {
	final FragmentTabMyLesson lessonFragment;
	/**
	 * Set once a button has been shown in the current pass over the list; cleared when row 0
	 * binds.
	 */
	private boolean buttonShown;
	
	MyLessonItemBinder(FragmentTabMyLesson lessonFragment) {
		this.lessonFragment = lessonFragment;
		this.buttonShown = false;
	}
	
	@Override
	public final void onRowBind(JSONObject rowData, int rowIndex, ViewHolder holder, View side) {
		// Row 0 begins a new pass; without this reset no button would appear when the list is
		// bound again from the top.
		if (rowIndex == 0) buttonShown = false;
		RelativeLayout progressGroup = (RelativeLayout) holder.findView(R.id.progress_group);
		RelativeLayout achievementGroup = (RelativeLayout) holder.findView(R.id.achievement_group);
		TextView startButton = (TextView) holder.findView(R.id.start_button);
		TextView percentText = (TextView) holder.findView(R.id.percent_text);
		ProgressBar progressBar = (ProgressBar) holder.findView(R.id.progress);
		TextView progressText = (TextView) holder.findView(R.id.progress_text);
		TextView coinTextView = (TextView) holder.findView(R.id.coin_text);
		TextView starTextView = (TextView) holder.findView(R.id.star_text);
		
		// Views are hidden first because cells are reused; the start listener is set on every row,
		// even when the button stays hidden.
		progressGroup.setVisibility(View.INVISIBLE);
		achievementGroup.setVisibility(View.INVISIBLE);
		startButton.setVisibility(View.INVISIBLE);
		percentText.setVisibility(View.INVISIBLE);
		startButton.setOnClickListener(new StartLessonClickListener(this, rowData));
		int progress = rowData.optInt("progress");
		if (!buttonShown) {
			// E.g. progresses 100, 40, 0: row 0 shows achievements, row 1 a continue button with
			// 40%, row 2 a progress bar at 0.
			if (progress == 0) {//显示开始按钮
				startButton.setVisibility(View.VISIBLE);
				buttonShown = true;
				startButton.setText(lessonFragment.startLabel);
			} else if (progress < 100) {//显示继续按钮
				startButton.setVisibility(View.VISIBLE);
				buttonShown = true;
				startButton.setText(lessonFragment.continueLabel);
				percentText.setVisibility(View.VISIBLE);
				percentText.setText(String.format(lessonFragment.percentLabel, progress));
			} else if (progress == 100) {//显示完成图片
				achievementGroup.setVisibility(View.VISIBLE);
				int[] stats = lessonFragment.app.getLessonDb().getStoreStats(rowData.optString("_id"));
				starTextView.setText(String.format(lessonFragment.coinsLabel, stats[3], stats[1]));
				coinTextView.setText(String.format(lessonFragment.coinsLabel, stats[2], stats[0]));
			}
		} else {
			if (progress == 100) {//已完成的课程
				achievementGroup.setVisibility(View.VISIBLE);
				int[] stats = lessonFragment.app.getLessonDb().getStoreStats(rowData.optString("_id"));
				starTextView.setText(String.format(lessonFragment.coinsLabel, stats[3], stats[1]));
				coinTextView.setText(String.format(lessonFragment.coinsLabel, stats[2], stats[0]));
			} else {//显示进度条
				progressGroup.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
				progressText.setText(String.format(lessonFragment.progressLabel, progress));
			}
		}
	}
}
