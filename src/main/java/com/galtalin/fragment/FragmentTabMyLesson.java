/*
 * Lists lessons stored on the device, read from the local database through LocalListHelper. Only
 * rows whose wrong field is 0 are shown, ordered by last_play. openLesson starts LessonActivity
 * and then marks the lesson played, and swipe and menu handlers on the SwipeMenuListView give
 * per-row actions. onCreate must run before onCreateView and openLesson, because it sets app and
 * the star labels.
 */
package com.galtalin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.FieldBinding;
import com.alnora.item.ItemLayout;
import com.alnora.list.LocalListHelper;
import com.alnora.query.Condition;
import com.alnora.query.SortOrder;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.activity.LessonActivity;
import com.galtalin.ui.ContentSetup;

import org.json.JSONObject;

public class FragmentTabMyLesson extends Fragment {

	/**
	 * Set in onCreate; onCreateView and openLesson both dereference it.
	 */
	TxApplication app;
	/**
	 * Created in onCreateView; calling refresh before that throws NullPointerException.
	 */
	private LocalListHelper listHelper;
	/**
	 * Loaded once in onCreate from the five star string resources and left package-private.
	 */
	String labelOne, labelTwo, labelThree, labelFour, labelFive;

	// 90dp in pixels
	static int menuItemWidth(final FragmentTabMyLesson lesson) {
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so on a screen with density 2.0 this returns 180.
		return (int) TypedValue.applyDimension(1, 90.0F, lesson.getResources().getDisplayMetrics());
	}

	static void openLesson(final FragmentTabMyLesson lesson, final JSONObject item) {
		final Intent intent = new Intent(lesson.getActivity(), LessonActivity.class);
		// optString yields an empty string when the item has no _id, and that value is both sent
		// and marked played.
		final String lesson_id = item.optString("_id");
		intent.putExtra("_id", lesson_id);
		intent.putExtra("title", item.optString("title"));
		// The host activity, not the fragment, starts LessonActivity, so the result with request
		// code 1001 goes to the activity's onActivityResult.
		lesson.getActivity().startActivityForResult(intent, 1001);
		// Runs right after the launch call, with the same id that was put in the intent.
		lesson.app.getLessonStore().markPlayed(lesson_id);
	}

	public final void refresh() {
		// Re-runs the query with the conditions and sort order set in onCreateView.
		listHelper.load();
	}

	@Override
	public void onCreate(final Bundle saved_instance_state) {
		super.onCreate(saved_instance_state);
		app = (TxApplication) getActivity().getApplication();
		labelOne = getString(R.string.one_star);
		labelTwo = getString(R.string.two_star);
		labelThree = getString(R.string.three_star);
		labelFour = getString(R.string.four_star);
		labelFive = getString(R.string.five_star);
	}

	@Override
	public View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle saved_instance_state) {
		final View root_view = inflater.inflate(R.layout.fragment_tab_me_lesson, container, false);
		assert root_view != null;

		final AwtFragmentActivity act = (AwtFragmentActivity) getActivity();
		// The title and left/right actions come from AwtFragmentActivity, so the host must be one;
		// the view holder below also casts it to TxFragmentActivity.
		act.setupTitle(root_view, getString(R.string.mylesson), false);
		act.setLeftAction(root_view, new MyLessonLeftAction(this, act));
		act.setRightAction(root_view, new MyLessonRightAction(this, act));
		ContentSetup.apply(act, (ViewGroup) root_view.findViewById(R.id.tx_content));
		final SwipeMenuListView list_view = (SwipeMenuListView)root_view.findViewById(R.id.tab_me_lesson_list_view);
		list_view.setOnItemClickListener(new MyLessonItemClickListener(this, list_view));
		// The swipe handler and the menu handler are both registered through the list view's a
		// method.
		list_view.a(new LessonListSwipeHandler(this));
		list_view.a(new LessonListMenuHandler(this, list_view, act));

		app.getLessonStore();
		// The helper is given "store", the app database and the list view, and binds each row with
		// five fields; last_play uses the last_play display type.
		listHelper = new LocalListHelper("store", getActivity(),
				app.getDatabase(),
				list_view,
				new ItemLayout(R.layout.fragment_tab_me_lesson_item,
						new FieldBinding[]{
								new FieldBinding(R.id.fragment_img_text_item_title, "title", "text"),
								new FieldBinding(R.id.fragment_img_text_item_img, "cover", "file_img"),
								new FieldBinding(R.id.fragment_img_text_item_grade, "grade", "grade_text"),
								new FieldBinding(R.id.fragment_img_text_item_subject, "subject", "subject_text"),
								new FieldBinding(R.id.fragment_img_text_item_lessons, "last_play", "last_play"),
						}), new MyLessonDataAdapter(this));

		// Only rows whose wrong field equals 0 are listed.
		listHelper.setConditions(new Condition[]{
				new Condition("wrong", Integer.valueOf(0))
		});
		// Sorted on last_play with the order value -1.
		listHelper.setSortOrders(new SortOrder[]{
				new SortOrder("last_play", -1)
		});

		// The view holder is set before the first load.
		listHelper.setViewHolder(new MyLessonViewHolder(this, (TxFragmentActivity) getActivity(), root_view));
		listHelper.load();

		return root_view;
	}
}
