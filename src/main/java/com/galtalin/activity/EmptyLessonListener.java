package com.galtalin.activity;

import android.view.View;

import com.alnora.EmptyStateHandler;
import com.galtalin.R;

final class EmptyLessonListener implements EmptyStateHandler {
	final FragmentTabMyLesson lessonFragment;
	final View view;
	
	EmptyLessonListener(FragmentTabMyLesson lessonFragment, View view) {
		this.lessonFragment = lessonFragment;
		this.view = view;
	}

	/**
	 * Opens the store; the cast requires the fragment to be hosted by MainActivity.
	 */
	@Override
	public final void onAction() {
		((MainActivity)lessonFragment.getActivity()).addStore(null);
	}
	
	/**
	 * A load is starting: the tip goes until the list turns out empty again.
	 */
	@Override
	public final void onStart() {
		view.findViewById(R.id.no_data).setVisibility(View.GONE);
	}

	@Override
	public final void onEmpty() {
		MainActivity.showEmptyTip(view, R.string.store_title, R.string.no_lesson_tip);
		// Tapping the tip is the handler's action.
		view.findViewById(R.id.no_data).setOnClickListener(tip -> onAction());
	}
}
