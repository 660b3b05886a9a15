/*
 * Exercises the lesson grid of store s1. Before each test the store is added through the store
 * screen's add button and its lessons are read back from the local lesson table, so lessonId(i)
 * names the i-th lesson. open() then launches LessonActivity with the store's _id and title and
 * drains the looper. The tests cover covers and locks in the grid, starting a lesson, downloading
 * all lessons, the info screen, and a finished lesson's stars and result.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.galtalin.R;
import com.galtalin.data.ServerTestBase;
import com.galtalin.data.QuizRepository;

import java.io.File;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {
    private JSONArray lessons;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void addStore() throws Exception {
        StoreScreensTest.module("s1", false).findViewById(R.id.add_group).performClick();
        lessons = Screens.app().getLessonDb().getLessonsByStore("s1");
    }

    /**
     * Both extras are used by the screen: _id picks the store and title becomes the header, as the
     * first test checks.
     */
    private static LessonActivity open() {
        Intent intent = new Intent(Screens.app(), LessonActivity.class).putExtra("_id", "s1").putExtra("title", "S1");
        LessonActivity activity = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The lesson's cell in the grid. */
    private static View cell(LessonActivity activity, int index) {
        // The ListView's first row is a ViewGroup holding the lesson cells side by side, so index
        // selects a cell within that row, not a list position.
        return ((ViewGroup) ((ListView) activity.findViewById(R.id.lesson_list)).getChildAt(0)).getChildAt(index);
    }

    private int lessonId(int index) {
        // optJSONObject yields null past the end of the array, so an index beyond the store's
        // lessons throws NullPointerException here.
        return lessons.optJSONObject(index).optInt("_id");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the covers are decoded from disk
    public void gridShowsTheFirstLessonOpenAndTheNextLockedAndStartsAfterTheDownload() throws Exception {
        // Waits until both lessons' cover paths name real files, so the grid has images to decode
        // when it opens.
        ServerTestBase.waitFor(() -> new File(Screens.app().getLessonDb().getLesson(lessonId(0)).optString("cover")).isFile()
                && new File(Screens.app().getLessonDb().getLesson(lessonId(1)).optString("cover")).isFile());
        LessonActivity activity = open();
        assertNotNull(((ImageView) cell(activity, 0).findViewById(R.id.cover_image)).getDrawable());
        assertEquals("S1", ((TextView) activity.findViewById(R.id.header_text)).getText().toString());
        View lock = cell(activity, 1).findViewById(R.id.lock_view), cover = cell(activity, 1).findViewById(R.id.cover_image);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(cover.getWidth(), lock.getWidth()); // the lock covers the whole cover
        assertEquals(cover.getHeight(), lock.getHeight());
        View start = cell(activity, 0).findViewById(R.id.start_button);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent quiz = Screens.nextStarted(activity);
        assertEquals(".activity.QuizActivity", quiz.getComponent().getShortClassName());
        assertEquals(lessonId(0), quiz.getIntExtra("lessonId", -1));
        // The lesson's quizzes are already in the local store by the time the quiz screen is
        // started.
        assertTrue(Screens.app().getQuizResultDb().countQuizzes(lessonId(0)) > 0);

        // The locked second lesson bound into the first one's cell takes no tap.
        ListView list = activity.findViewById(R.id.lesson_list);
        ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter().getView(1, cell(activity, 0), list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadAllFetchesEveryLessonOfTheStore() throws Exception {
        LessonActivity activity = open();
        activity.findViewById(R.id.download_all).performClick();
        QuizRepository quizzes = Screens.app().getQuizResultDb();
        // Waits on the second lesson, then checks the first as well, so the single click must have
        // fetched both.
        ServerTestBase.waitFor(() -> quizzes.countQuizzes(lessonId(1)) > 0);
        assertTrue(quizzes.countQuizzes(lessonId(0)) > 0);
        assertTrue(quizzes.countQuizzes(lessonId(1)) > 0);
    }

    @Test
    public void infoShowsTheStoreFromTheLocalCopy() {
        LessonActivity activity = open();
        activity.showInfo(null);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals("s1", info.getStringExtra("_id"));
        assertTrue(info.getBooleanExtra("justInfo", false));
    }

    @Test
    public void finishedLessonShowsStarsAndOpensItsResult() {
        ContentValues done = new ContentValues();
        done.put("total", 4);
        done.put("progress", 4);
        done.put("best_score", 40);
        // Writes the lesson row directly; progress equal to total (4 of 4) with a best score of 40
        // is the state this test expects to show stars.
        Screens.app().getDatabase().update("lesson", done, "_id=?", new String[] { String.valueOf(lessonId(0)) });
        LessonActivity activity = open();
        assertEquals(View.VISIBLE, cell(activity, 0).findViewById(R.id.stars_view).getVisibility());
        // Tapping the cell itself, not its start button, opens the result screen for a result.
        cell(activity, 0).performClick();
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(".activity.LessonResultActivity", result.getComponent().getShortClassName());
        assertEquals(lessonId(0), result.getIntExtra("lessonId", -1));
    }
}
