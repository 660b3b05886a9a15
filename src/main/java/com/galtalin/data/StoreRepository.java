/*
 * Reads and updates store rows keyed by _id, sorts category codes into three supported groups, and
 * adds a store together with its lessons. addStore rejects unsupported categories with an upgrade
 * dialog and skips stores whose title already exists. Otherwise it starts the cover download,
 * inserts the store row with lastPlay and total_lesson filled in, then hands each lesson to
 * LessonRepository.insertLesson.
 */
package com.galtalin.data;

import android.app.Activity;
import android.content.ContentValues;

import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.network.NetworkLoader;
import com.alnora.util.ImageFiles;
import com.alnora.view.dialog.InfoDialog;
import com.galtalin.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository for store-related database operations.
 */
public final class StoreRepository extends BaseRepository {

	public StoreRepository(Database database) {
		super(database);
	}

	/**
	 * The three groups cover only the codes 1, 2 and 3 and 21 through 53 whose last digit is 1, 2
	 * or 3; for example, 41 is in group one and 23 in group three, while codes such as 11 or 4 are
	 * in no group.
	 */
	public static boolean isCategoryOne(int category) {
		return category == 1 || category == 21
				|| category == 31 || category == 41
				|| category == 51;
	}

	public static boolean isCategoryTwo(int category) {
		return category == 2 || category == 22
				|| category == 32 || category == 42
				|| category == 52;
	}

	public static boolean isCategoryThree(int category) {
		return category == 3 || category == 23
				|| category == 33 || category == 43
				|| category == 53;
	}

	/**
	 * Removes the cover file when a non-blank path is stored, then deletes the row; returns true
	 * in every case. Lesson rows of the store are not touched here.
	 */
	public final boolean deleteStore(String storeId) {
		JSONObject store = database.selectFirst("store", new Condition("_id", storeId));
		// Delete cover.
		String path = store.optString("cover");
		if (path != null && path.trim().length() > 0) {
			File file = new File(path);
			file.delete();
		}
		database.delete("store", new Condition[]{new Condition("_id", storeId)});
		return true;
	}

	public final boolean updateLastPlay(String storeId) {
		ContentValues values = new ContentValues();
		values.put("lastPlay", System.currentTimeMillis());
		return database.update("store", values, "_id=?", new String[]{storeId});
	}

	public final int getTotalLesson(String storeId) {
		return database.selectFirst("store", new Condition("_id", storeId)).optInt("total_lesson");
	}

	public final int getPosition(String storeId) {
		return database.selectFirst("store", new Condition("_id", storeId)).optInt("position");
	}

	/**
	 * A missing row reads as not completed; otherwise only a progress of exactly 100 counts.
	 */
	public final boolean isCompleted(String storeId) {
		JSONObject store = database.selectFirst("store", new Condition("_id", storeId));
		return store != null && store.optInt("progress") == 100;
	}

	public final void updatePosition(String storeId, int position) {
		ContentValues values = new ContentValues();
		values.put("position", position);
		database.update("store", values, "_id=?", new String[]{String.valueOf(storeId)});
	}

	/**
	 * Writes the incoming totals only when totalScore exceeds the stored total_score, and returns
	 * the deltas as {score, star}; for example, stored 100 and 5 with incoming 150 and 7 gives
	 * {50, 2}. Otherwise nothing is written and {0, 0} is returned. The star delta is negative
	 * when the incoming stars are below the stored ones.
	 */
	public final int[] updateStoreScore(String storeId, int totalScore, int totalStar) {
		JSONObject store = database.selectFirst("store", new Condition("_id", storeId));
		int localTotalScore = store.optInt("total_score");
		int localTotalStar = store.optInt("total_star");
		int dTotalScore = 0;
		int dTotalStar = 0;
		if (totalScore > localTotalScore) {
			//Update local total score.
			ContentValues values = new ContentValues();
			dTotalScore = totalScore - localTotalScore;
			dTotalStar = totalStar - localTotalStar;
			values.put("total_score", totalScore);
			values.put("total_star", totalStar);
			database.update("store", values, "_id=?", new String[]{String.valueOf(storeId)});
		}
		return new int[]{dTotalScore, dTotalStar};
	}

	/**
	 * Divides the given progress by total_lesson using integer division; for example, with 5
	 * lessons 250 stores 50 and 249 stores 49. With zero lessons the value is stored unchanged.
	 */
	public final void updateProgress(String storeId, int progress) {
		JSONObject store = database.selectFirst("store", new Condition("_id", storeId));
		int totalLesson = store.optInt("total_lesson");
		if (totalLesson > 0) {
			progress = progress / totalLesson;
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put("progress", progress);
		database.update("store", contentValues, "_id=?", new String[]{String.valueOf(storeId)});
	}

	public final boolean addStore(Activity activity, LessonRepository lessonRepository,
			JSONObject store) {
		// Don't add store if already existed.
		boolean isAllow = true;
		int category = store.optInt("category");
		if (isCategoryOne(category) || isCategoryTwo(category) || isCategoryThree(category)) {
			// Supported category.
		} else {
			InfoDialog.show("update", activity.getFragmentManager(),
					activity.getString(R.string.upgrade),
					activity.getString(R.string.upgrade_message));
			isAllow = false;
		}
		if (isAllow) {
			// Duplicates are detected by title, not _id; an existing store is skipped and the
			// method still returns true.
			if (!database.exists("store", "title", store)) {
				final String storeId = store.optString("_id");
				File file = ImageFiles.getCoverFile(activity, storeId);
				NetworkLoader.getInstance().downloadFile(store.optString("cover"), file,
						new StoreCoverCallback(this, file, storeId));
				// total_lesson is set only when a lessons array is present.
				try {
					store.put("lastPlay", System.currentTimeMillis());
					JSONArray array = store.optJSONArray("lessons");
					if (array != null) {
						store.put("total_lesson", array.length());
					}
				} catch (JSONException e) {
					throw new IllegalArgumentException(e);
				}
				database.insert("store", store);
				// Lessons are inserted after the store row, and each is tagged with this store id.
				JSONArray array = store.optJSONArray("lessons");
				if (array != null) {
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						if (object != null) {
							lessonRepository.insertLesson(activity, storeId, object);
						}
					}
				}
			}
		}
		return isAllow;
	}

	public final boolean hasStore(String storeId) {
		return database.selectFirst("store", new Condition("_id", storeId)) != null;
	}
}
