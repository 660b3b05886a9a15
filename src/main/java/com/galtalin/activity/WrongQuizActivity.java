/*
 * Lists the locally stored stores flagged wrong, most recently played first, and opens the current
 * lesson of a tapped one. A ListLoader reads the store table of the application database and binds
 * each row into store_item_mini. openQuiz starts QuizActivity with request code 1001 and then
 * calls updateLastPlay. Any returning result reloads the list, so the rows are re-read with the
 * same filter and order.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.database.Condition;
import com.alnora.database.OrderBy;
import com.alnora.listing.ListLoader;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class WrongQuizActivity extends TxFragmentActivity {

	TxApplication app;
	/**
	 * The four labels are read once from string resources in onCreate.
	 */
	String titleLabel;
	String subtitleLabel;
	String hintLabel;
	String footerLabel;
	/**
	 * Created in onCreate and reloaded there and on every activity result.
	 */
	ListLoader quizList;
	
	// Width of a swipe menu item: 90dp in pixels.
	static int getMenuItemWidth(WrongQuizActivity activity) {
		// At density 2.0, 90 dp gives 180 px; the cast drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, activity.getResources().getDisplayMetrics());
	}
	
	// Opens the store's current lesson, replaying it when already finished.
	static void openQuiz(WrongQuizActivity activity, JSONObject store) {
		Intent intent = new Intent(activity, QuizActivity.class);
		String storeId = store.optString("_id");
		// The current lesson is the one at the store's position; a finished store keeps its last.
		JSONArray lessons = activity.app.getLessonDb().getLessonsByStore(storeId);
		// With 5 lessons, position 7 picks index 4 and position 2 picks index 2. The store needs
		// at least one lesson, because index -1 yields no object.
		JSONObject lesson = lessons.optJSONObject(Math.min(activity.app.getStoreDb().getPosition(storeId), lessons.length() - 1));
		intent.putExtra("lessonId", lesson.optInt("_id"));
		// Replay is true only when progress equals total, so 10 of 10 replays and 9 of 10 does
		// not.
		intent.putExtra("replay", lesson.optInt("progress") == lesson.optInt("total"));
		// The value 1001 has no effect on return, because onActivityResult reloads for any code.
		activity.startActivityForResult(intent, 1001);
		activity.app.getStoreDb().updateLastPlay(storeId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for every request and result code, including a cancelled return.
		quizList.reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_wrong_quiz);
		
		app = (TxApplication) this.getApplication();
		
		titleLabel = getString(R.string.wrong_quiz_title);
		subtitleLabel = getString(R.string.wrong_quiz_subtitle);
		hintLabel = getString(R.string.wrong_quiz_hint);
		footerLabel = getString(R.string.wrong_quiz_footer);
		
		setTitleText(getString(R.string.title_wrong_quiz));
		
		SwipeMenuListView listView = findViewById(R.id.quiz_list);
		listView.setOnItemClickListener(new WrongQuizItemClickListener(this, listView));
		listView.a(new WrongQuizMenuCreator(this));
		listView.a(new WrongQuizSwipeListener(this, listView));
		
		app.getStoreDb();
		
		// lastPlay fills the progress view through the last_play converter; covers use file_img
		// here, where UserStoreActivity uses url_img.
		BinderRegistry[] viewBinder = new BinderRegistry[] {
			new BinderRegistry(R.id.mini_title, "title", "text"),
			new BinderRegistry(R.id.mini_cover, "cover", "file_img"),
			new BinderRegistry(R.id.grade, "grade", "grade_text"),
			new BinderRegistry(R.id.subject, "subject", "subject_text"),
			new BinderRegistry(R.id.progress, "lastPlay", "last_play")
		};
		ListBinder adapter = new ListBinder(R.layout.store_item_mini, viewBinder);
		quizList = new ListLoader("store", this, app.getDatabase(), listView, adapter, new WrongQuizDataCallback(this));
		// Only rows whose wrong column equals 1 are loaded.
		quizList.setConditions(new Condition[]{new Condition("wrong", 1)});
		// -1 sorts lastPlay descending, most recently played first.
		quizList.setOrderBy(new OrderBy[]{new OrderBy("lastPlay", -1)});
		quizList.setListener(new WrongQuizLoadedListener(this, this));
		// The first fill happens here, after the conditions, the order and the listener are in
		// place.
		quizList.reload();
	}

}
