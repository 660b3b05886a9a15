/*
 * Builds the "more" tab: a count of wrong words from the wrong-word repository plus click
 * listeners for recommend, wrong words, settings, help, about and rating. Each listener receives
 * this fragment. refreshWrongWordsCount rewrites the count label after the list of wrong words
 * changes.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.TxApplication;

public class FragmentTabMore extends Fragment {
	/**
	 * Finds the label through the host activity rather than the fragment's own view. It must run
	 * while the fragment is attached and its layout is in that activity.
	 */
	public final void refreshWrongWordsCount() {
		TxApplication app = (TxApplication) getActivity().getApplication();
		TextView wrongWordsCountText = getActivity().findViewById(R.id.wrong_words_count);
		// The format string takes the count as its single argument. For example, 3 wrong words
		// fills its placeholder with 3.
		wrongWordsCountText.setText(String.format(getString(R.string.settings_wrong_worlds_count),
				app.getWrongWordDb().getWrongWordCount()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The label is filled here from the fresh layout, in the same format
		// refreshWrongWordsCount uses later.
		View view = inflater.inflate(R.layout.tab_more, container, false);
		assert view != null;

		TxApplication app = (TxApplication) getActivity().getApplication();
		TextView wrongWordsCountText = view.findViewById(R.id.wrong_words_count);
		wrongWordsCountText.setText(String.format(getString(R.string.settings_wrong_worlds_count),
				app.getWrongWordDb().getWrongWordCount()));

		view.findViewById(R.id.recommend).setOnClickListener(
				new RecommendClickListener(this));

		view.findViewById(R.id.wrong_words).setOnClickListener(
				new WrongWordsClickListener(this));

		view.findViewById(R.id.setting).setOnClickListener(
				new SettingClickListener(this));

		view.findViewById(R.id.question).setOnClickListener(
				new QuestionClickListener(this));

		view.findViewById(R.id.about).setOnClickListener(
				new AboutClickListener(this));

		view.findViewById(R.id.rate).setOnClickListener(
				new RateAppClickListener(this));

		return view;
	}
}
