/*
 * Reads and writes lesson rows for one store at a time, keyed by store_id and ordered within a
 * store by seq. Adding a lesson inserts the row and then starts a cover download, and its callback
 * later stores the local path. Deleting a store's lessons also removes each lesson's quiz
 * directory, quiz rows and cover file. Score methods update single columns, and submitTopScore
 * posts a score and lets LessonTopCallback write the returned top value back.
 */
package com.galtalin.data;

import android.content.ContentValues;
import android.content.Context;

import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.network.NameValuePair;
import com.alnora.network.NetworkLoader;
import com.alnora.network.UrlUtils;
import com.alnora.util.FileUtils;
import com.alnora.util.ImageFiles;
import com.c.a.a.v;
import com.galtalin.TxApplication;
import com.galtalin.callback.IntCallback;
import com.galtalin.util.StarCalculator;
import com.galtalin.util.TimeUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository for lesson-related database operations.
 */
public final class LessonRepository extends BaseRepository {

	public LessonRepository(Database database) {
		super(database);
	}

	/**
	 * Rows are selected before the delete so each lesson's id and cover path are still known when
	 * its quiz files, quiz rows and cover are removed; returns true in every case.
	 */
	public final boolean deleteLessonsByStore(Context context, String storeId, QuizRepository quizRepository) {
		Condition condition = new Condition("store_id", storeId);
		JSONArray rows = database.select("lesson", condition, null);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject lesson = rows.optJSONObject(i);
			// Delete related quiz.
			int lessonId = lesson.optInt("_id");
			File file = QuizRepository.getQuizFile(context, lessonId);
			FileUtils.deleteRecursively(file);
			quizRepository.deleteQuizzes(lessonId);
			// Delete cover.
			String path = lesson.optString("cover");
			// Skips file deletion when the stored cover path is empty or only whitespace.
			if (path != null && path.trim().length() > 0) {
				file = new File(path);
				file.delete();
			}
		}
		database.delete("lesson", new Condition[] { condition });
		return true;
	}

	/**
	 * Adds store_id to the caller's JSON object itself before inserting it, so the caller sees the
	 * change. The cover is downloaded only when the insert succeeds (row id not -1), into a file
	 * named from store id and seq; for example, store "s1" with seq 3 gives "s1_3". Returns true
	 * even when the insert fails.
	 */
	public final boolean insertLesson(Context context, String storeId, JSONObject lesson) {
		try {
			lesson.put("store_id", storeId);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		long rowId = database.insert("lesson", lesson);
		if (rowId != -1) {
			File file = ImageFiles.getCoverFile(context, storeId + "_" + lesson.optInt("seq"));
			NetworkLoader.getInstance().downloadFile(lesson.optString("cover"), file,
					new LessonCoverCallback(this, file, rowId));
		}
		return true;
	}

	/**
	 * Joins store id and seq with no separator; for example, "s1" and 12 give "s112".
	 */
	public static String buildLessonKey(JSONObject lesson) {
		return lesson.optString("store_id") + lesson.optInt("seq");
	}

	public final JSONArray getLessonsByStore(String storeId) {
		return database.select("lesson", new Condition("store_id", storeId), null);
	}

	public final JSONObject getLesson(int lessonId) {
		return database.selectFirst("lesson", new Condition("_id", lessonId));
	}

	public final JSONObject getFirstLesson(String storeId) {
		Condition storeCondition = new Condition("store_id", storeId);
		Condition seqCondition = new Condition("seq", 1);
		return database.selectFirst("lesson", new Condition[] { storeCondition, seqCondition });
	}

	public final void updateBestScore(int lessonId, int bestScore) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("best_score", bestScore);
		database.update("lesson", contentValues, "_id=?", new String[] { String.valueOf(lessonId) });
	}

	public final void updateTotal(int lessonId, int total) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("total", total);
		database.update("lesson", contentValues, "_id=?", new String[] { String.valueOf(lessonId) });
	}

	public final void updateScoreProgress(int lessonId, int score, int progress) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("score", score);
		contentValues.put("progress", progress);
		database.update("lesson", contentValues, "_id=?", new String[] { String.valueOf(lessonId) });
	}

	/**
	 * Posts unless force is true and top_updated already equals today's formatted date, so with
	 * force false the post is sent every time. The date goes to LessonTopCallback, which stores it
	 * as top_updated with the returned top, so a forced call later that day is skipped. When
	 * skipped, nothing is posted and the callback is not called.
	 */
	public final void submitTopScore(TxApplication application, boolean force, final int score,
			final int lessonId, String lessonName, final IntCallback callback) {
		final String date = TimeUtils.formatToday();
		JSONObject lesson = getLesson(lessonId);
		String topUpdated = lesson.optString("top_updated");
		if (!force || !date.equals(topUpdated)) {
			v params = new v();
			params.a("score", score);
			params.a("lesson", lessonName);
			List<NameValuePair> list = UrlUtils.defaultParams(application);
			UserInfoHolder userInfoHolder = application.getUserInfoDb();
			final String userId = userInfoHolder.getId();
			UrlUtils.addUserParams(list, userId, userInfoHolder.getToken());
			NetworkLoader.getInstance().post("/submit_lesson_top", list, params,
					new LessonTopCallback(this, date, callback, lessonId));
		}
	}

	/**
	 * Looks up the lesson with the next seq in the same store and returns its _id; for example,
	 * seq 4 leads to seq 5.
	 */
	public final int getNextLessonId(int lessonId) {
		JSONObject lesson = getLesson(lessonId);
		String storeId = lesson.optString("store_id");
		Condition storeCondition = new Condition("store_id", storeId);
		Condition seqCondition = new Condition("seq", lesson.optInt("seq") + 1);
		JSONObject next = database.selectFirst("lesson", new Condition[] { storeCondition, seqCondition });
		return next.optInt("_id");
	}

	/**
	 * Returns four totals for the store: [0] is the sum of total times 10, [1] is three per
	 * lesson, [2] is the sum of best_score, and [3] is the sum of stars from StarCalculator. For
	 * two lessons with totals 5 and 4 and best scores 40 and 30, [0] is 90, [1] is 6 and [2] is
	 * 70.
	 */
	public final int[] getStoreStats(String storeId) {
		int[] statsData = new int[4];
		JSONArray lessons = database.select("lesson", new Condition("store_id", storeId), null);
		statsData[1] = lessons.length() * 3;
		for (int i = 0; i < lessons.length(); i++) {
			JSONObject lessonJson = lessons.optJSONObject(i);
			// Entries that are not JSON objects are skipped but still count toward [1].
			if (lessonJson != null) {
				int bestScore = lessonJson.optInt("best_score");
				int total = lessonJson.optInt("total");
				statsData[0] += total * 10;
				statsData[2] += bestScore;
				statsData[3] += StarCalculator.calculateStars(total, bestScore);
			}
		}
		return statsData;
	}

	public final JSONObject getNextLesson(int lessonId) {
		JSONObject lesson = getLesson(lessonId);
		String storeId = lesson.optString("store_id");
		Condition storeCondition = new Condition("store_id", storeId);
		Condition seqCondition = new Condition("seq", lesson.optInt("seq") + 1);
		return database.selectFirst("lesson", new Condition[] { storeCondition, seqCondition });
	}

	/**
	 * Resolves the store by matching the lesson's store_id against the store table's _id.
	 */
	public final JSONObject getStoreOfLesson(int lessonId) {
		JSONObject lesson = database.selectFirst("lesson", new Condition("_id", lessonId));
		String storeId = lesson.optString("store_id");
		return database.selectFirst("store", new Condition("_id", storeId));
	}
}
