/*
 * Adds stores fetched from DictationServer through the store database's addStore and checks what
 * lands in the local database. Each test builds a fresh plain Activity and passes it to addStore,
 * and the upgrade dialog appears on that activity. Covers are checked with waitFor because their
 * files only appear after addStore has returned.
 */
package com.galtalin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnora.database.Condition;
import com.alnora.database.Database;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AddStoreTest extends ServerTestBase {

    private Database db;
    private Activity activity;

    @Before
    public void setUp() {
        db = app.getDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private boolean add(JSONObject store) {
        return app.getStoreDb().addStore(activity, app.getLessonDb(), store);
    }

    @Test
    public void aFreeStoreIsAddedWithItsLessonsAndCovers() throws Exception {
        assertTrue(add(fetchStore("s1")));
        // total_lesson comes out as 2, matching the two lessons that the server lists for s1.
        assertEquals(2, db.selectFirst("store", new Condition("_id", "s1")).optInt("total_lesson"));
        JSONArray lessons = app.getLessonDb().getLessonsByStore("s1");
        assertEquals(2, lessons.length());
        // The lesson's url field keeps the server-relative path as given.
        assertEquals("/files/lesson/s1_1.zip", lessons.getJSONObject(0).optString("url"));
        // The covers are fetched from the file host and their local paths replace the URLs.
        waitFor(() -> new File(db.selectFirst("store", new Condition("_id", "s1")).optString("cover")).isFile()
                && new File(app.getLessonDb().getFirstLesson("s1").optString("cover")).isFile());
    }

    @Test
    public void anUnsupportedCategoryAsksForAnUpgrade() throws Exception {
        // The category is overwritten on the fetched store before adding; with this value addStore
        // returns false.
        JSONObject store = fetchStore("s3").put("category", 4);
        assertFalse(add(store));
        // The dialog is added by a fragment transaction, which has to be run before
        // findFragmentByTag can see it.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("update"));
        assertFalse(app.getStoreDb().hasStore("s3"));
    }

    @Test
    public void aTitleAlreadyThereIsNotAddedAgain() throws Exception {
        JSONObject store = fetchStore("s5");
        assertTrue(add(store));
        // Same content under a new id: the second add still returns true, but the store count
        // stays 1 because the title is already there.
        assertTrue(add(new JSONObject(store.toString()).put("_id", "s9")));
        assertEquals(1, db.count("store"));
        // No lessons are stored under the rejected id either.
        assertEquals(0, app.getLessonDb().getLessonsByStore("s9").length());
    }
}
