package com.galtalin.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnora.database.Database;
import com.galtalin.R;
import com.galtalin.activity.QuizActivity;
import com.galtalin.activity.StoreScreensTest;
import com.galtalin.activity.WrongQuizActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The local stores flagged wrong, one added from the store page, opening one's current lesson, and taking one off the list. */
public class WrongQuizScreenTest extends TxScreenTest {

	static void store(Database db, String id, int wrong, int position, long lastPlay) throws Exception {
		db.insert("store", new JSONObject().put("_id", id).put("title", "Store " + id).put("wrong", wrong)
				.put("grade", "Grade one").put("subject", "Idioms").put("position", position).put("lastPlay", lastPlay));
		for (int seq = 1; seq <= 2; seq++) {
			db.insert("lesson", new JSONObject().put("_id", id.hashCode() % 1000 * 10 + seq).put("store_id", id)
					.put("seq", seq).put("title", "L" + seq).put("total", 5).put("progress", seq == 1 ? 5 : 2));
		}
	}

	@Test
	public void wrongStoresOpenTheirCurrentLesson() throws Exception {
		Database db = app().getDatabase();
		store(db, "w1", 1, 0, 100);
		store(db, "w2", 1, 1, 200);
		store(db, "ok", 0, 0, 300);
		WrongQuizActivity screen = open(WrongQuizActivity.class);
		assertEquals(app().getString(R.string.title_wrong_quiz), title(screen));
		ListView list = (ListView) screen.findViewById(R.id.quiz_list);
		assertEquals(2, list.getAdapter().getCount());
		// Most recently played first.
		assertEquals("w2", ((JSONObject) list.getAdapter().getItem(0)).getString("_id"));

		shadowOf(list).performItemClick(1);
		Intent quiz = shadowOf(screen).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		assertEquals("w1".hashCode() % 1000 * 10 + 1, quiz.getIntExtra("lessonId", -1));
		assertTrue(quiz.getBooleanExtra("replay", false));
		assertTrue(db.selectFirst("store", new com.alnora.database.Condition("_id", "w1")).getLong("lastPlay") > 300);
	}

	@Test
	public void aWrongStoreAddedFromTheStorePageIsListedAndSwipedOff() throws Exception {
		StoreScreensTest.module("s7", false).findViewById(R.id.add_group).performClick();
		WrongQuizActivity screen = open(WrongQuizActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.quiz_list);
		assertEquals("s7", ((JSONObject) list.getAdapter().getItem(0)).getString("_id"));
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		ViewGroup menu = (ViewGroup) row.getChildAt(1);
		menu.getChildAt(0).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(app().getString(R.string.wrong_quiz_footer), text(screen, R.id.hint));
		assertFalse(screen.isFinishing());
	}
}
