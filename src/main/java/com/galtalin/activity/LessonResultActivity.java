/*
 * Shows the outcome of one lesson: its sequence, title, best score and cover, read from the local
 * lesson table. From here the user can replay the quiz or open the lesson's ranking. When the user
 * returns from a child screen the row is loaded again, so a new best score appears.
 */
package com.galtalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.DataBinder;
import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.listing.DataLoader;
import com.alnora.converter.BinderRegistry;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.LessonRepository;

import org.json.JSONObject;

public class LessonResultActivity extends AwtFragmentActivity {
	private DataLoader lessonLoader;

	TxApplication app;
	/**
	 * Set from the intent before anything else in onCreate, and used by showQuiz and
	 * lookupTopList.
	 */
	int lessonId;
	@Override
	public void btnBack(View view) {
		super.btnBack(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_result);

		lessonId = getIntent().getIntExtra("lessonId", -1);
		// -1 is the default for a missing extra, so a caller that passes no lesson id stops here
		// with an exception.
		if (lessonId == -1) {
			throw new IllegalArgumentException("Illegal lesson id " + lessonId);
		}
		app = (TxApplication) getApplication();
		// The returned repository is discarded; the call only makes sure the lesson repository
		// exists before the lesson table is read.
		app.getLessonDb();
		Condition[] params = new Condition[] { new Condition("_id", lessonId) };
		Database db = app.getDatabase();
		BinderRegistry[] bindings = new BinderRegistry[] {
				new BinderRegistry(R.id.lesson_seq_text, "seq", "text"),
				new BinderRegistry(R.id.title_text, "title", "text"),
				new BinderRegistry(R.id.quiz_score_text, "best_score", "text"),
				new BinderRegistry(R.id.pop_corner_image, "cover", "file_img") };
		DataBinder binder = new DataBinder(bindings);
		LessonResultCallback callback = new LessonResultCallback(this);
		// The loader is kept in a field so onActivityResult can run the same query again.
		lessonLoader = new DataLoader("lesson", params, this, db, binder, callback);
		lessonLoader.load();
	}

	@Override
	public final void goBack() {
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	public void showQuiz(View v) {
		// Starts the quiz in replay mode for the same lesson and then closes this screen.
		Intent intent = new Intent(this, QuizActivity.class);
		intent.putExtra("lessonId", lessonId);
		intent.putExtra("replay", true);
		startActivityForResult(intent, 1002);
		this.finish();
	}

	public void lookupTopList(View v) {
		Intent intent = new Intent(this, TopListActivity.class);
		Database db = app.getDatabase();
		Condition condition = new Condition("_id", lessonId);
		// Reads the lesson row again to build the key the server uses for this lesson, and to get
		// the title passed to the ranking screen.
		JSONObject lesson = db.selectFirst("lesson", condition);
		app.getLessonDb();
		String serverLessonId = LessonRepository.buildLessonKey(lesson);

		intent.putExtra("serverLessonId", serverLessonId);
		intent.putExtra("title", lesson.optString("title"));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Loads the lesson again after any child screen returns, so the best-score text is
		// current.
		if (lessonLoader != null) {
			lessonLoader.load();
		}
	}
}
