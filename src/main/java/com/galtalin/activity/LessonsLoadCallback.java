/*
 * Adds the store's lessons to the data object before it is bound. It queries the "lesson" table
 * for rows whose store_id matches the id captured at construction, orders them by seq, and stores
 * the array under "lessons".
 */
package com.galtalin.activity;

import com.alnora.binding.JsonCallback;
import com.alnora.database.Condition;
import com.alnora.database.OrderBy;
import com.galtalin.TxApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the store's lessons, ordered by sequence, to the loaded data.
 */
final class LessonsLoadCallback implements JsonCallback {
    final LessonModuleActivity activity;
    final TxApplication application;
    final String storeId;

    LessonsLoadCallback(LessonModuleActivity activity, TxApplication application, String storeId) {
        this.activity = activity;
        this.application = application;
        this.storeId = storeId;
    }

    @Override
    public final void onResult(JSONObject data) {
        application.getLessonDb();
        final JSONArray lessonList = application.getDatabase().select("lesson",
                new Condition("store_id", this.storeId), new OrderBy("seq", 1));
        try {
            data.put("lessons", lessonList);
        } catch (JSONException e) {
            // A put failure is rethrown unchecked, so the load fails instead of going on with data
            // that lacks the "lessons" key.
            throw new IllegalArgumentException(e);
        }
    }
}
