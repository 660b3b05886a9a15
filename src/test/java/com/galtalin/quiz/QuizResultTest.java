/*
 * Checks the screens shown after a lesson is finished, against the test server that ServerTestBase
 * provides. Each test seeds the database through QuizData and updateScoreProgress, opens a screen
 * with Robolectric, and then checks its views, the stored lesson fields and the intents the screen
 * starts. Server replies arrive asynchronously, so the test uses waitFor to poll for their effect
 * before asserting on it.
 */
package com.galtalin.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.activity.LessonResultActivity;
import com.galtalin.activity.QuizActivity;
import com.galtalin.activity.QuizResultActivity;
import com.galtalin.activity.TopListActivity;
import com.galtalin.data.ServerTestBase;
import com.galtalin.main.UserManager;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A finished lesson into its result screens, scores submitted to the server stand-in. */
public class QuizResultTest extends ServerTestBase {

    /**
     * Always adds lessonId 1, the id QuizData gives its lesson; setup drives the activity through
     * create, start and resume so its views exist.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.putExtra("lessonId", 1)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the selected children of stars_view, so the result is the number of lit stars however
     * many are drawn.
     */
    private static int stars(Activity activity) {
        ViewGroup stars = activity.findViewById(R.id.stars_view);
        int selected = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            selected += stars.getChildAt(i).isSelected() ? 1 : 0;
        }
        return selected;
    }

    @Test
    public void aFinishedLastLessonShowsItsStarsThePassAndItsRank() throws Exception {
        // The field is static, so the value set here stays in effect for any later code in the
        // same run.
        UserManager.registerRetries = 0;
        UserManager.registerUser(app, app, "小明", () -> { }, () -> { });
        // Registration finishes asynchronously; the wait makes sure the user has an id before any
        // result screen opens.
        waitFor(() -> !app.getUserInfoDb().getId().isEmpty());
        QuizData.lesson(1, "", new String[] { "一", "yī", "" }, new String[] { "二", "èr", "" });
        // A score of 20 with progress 2 marks both fixture quizzes as answered.
        app.getLessonDb().updateScoreProgress(1, 20, 2);

        QuizResultActivity result = open(QuizResultActivity.class, new Intent());
        // top is written only after the server answers the score submission, so the star, rank and
        // list checks below all run after that reply.
        waitFor(() -> app.getLessonDb().getLesson(1).optInt("top") == 1); // the new best, submitted
        assertEquals(3, stars(result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.honor_image).getVisibility());
        assertEquals("20", text(result, R.id.highest_text));
        assertEquals(20, app.getLessonDb().getLesson(1).optInt("best_score"));
        View pass = result.findViewById(R.id.pass_group);
        assertEquals(View.VISIBLE, pass.getVisibility());
        assertEquals(result.getString(R.string.coins_star, 3, 3), text(result, R.id.achievement_star_text));
        // After the click the pass group is INVISIBLE, not GONE, so it still keeps its place in
        // the layout.
        pass.performClick();
        assertEquals(View.INVISIBLE, pass.getVisibility());

        // Opened after the submission, so this screen reads the stored score and rank, not values
        // handed over from the previous screen.
        LessonResultActivity lesson = open(LessonResultActivity.class, new Intent());
        assertEquals("20", text(lesson, R.id.quiz_score_text));
        assertEquals("1", text(lesson, R.id.quiz_top_text));
        assertEquals(3, stars(lesson));
        lesson.lookupTopList(null);
        Intent top = shadowOf(lesson).getNextStartedActivity();
        // The top list is addressed by the server's lesson id, not by the local lessonId 1.
        assertEquals("s11", top.getStringExtra("serverLessonId"));

        TopListActivity list = Robolectric.buildActivity(TopListActivity.class, top).setup().get();
        ListView rows = list.findViewById(R.id.top_list);
        // The adapter is set only when the server list arrives, so the wait checks both that it
        // exists and that it holds the one registered user.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        JSONObject row = (JSONObject) rows.getAdapter().getItem(0);
        assertEquals("小明", row.optString("name"));
        assertEquals(20, row.optInt("score"));
        // A null convertView makes the adapter inflate a new row; its no_text shows the rank.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("1", ((TextView) first.findViewById(R.id.no_text)).getText().toString());
    }

    @Test
    public void nextLessonStartsItsQuizAndDropsTheShareImage() throws Exception {
        QuizData.lesson(1, "", new String[] { "一", "yī", "" });
        // This second lesson row has fewer columns than the one QuizData writes, but is enough to
        // be offered as the next lesson.
        app.getDatabase().insert("lesson", new JSONObject().put("_id", 2).put("store_id", "s1").put("seq", 2)
                .put("title", "next").put("total", 1));
        app.getDatabase().insert("quiz", new JSONObject().put("lesson_id", 2).put("seq", 0).put("answer", "二"));
        ContentValues twoLessons = new ContentValues();
        twoLessons.put("total_lesson", 2);
        // QuizData writes total_lesson 1; raising it to 2 makes lesson 2 part of the store.
        app.getDatabase().update("store", twoLessons, "_id=?", new String[] { "s1" });
        app.getLessonDb().updateScoreProgress(1, 10, 1);

        QuizResultActivity result = open(QuizResultActivity.class, new Intent());
        assertEquals(View.VISIBLE, result.findViewById(R.id.next_group).getVisibility());
        // share starts a chooser, so the file sits two levels down: the wrapped intent in
        // EXTRA_INTENT, then its EXTRA_STREAM uri.
        result.share(null);
        File share = new File(shadowOf(result).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertTrue(share.exists());

        // showNext must start QuizActivity for lesson 2 with replay false, delete the share image
        // and finish this screen.
        result.showNext(null);
        Intent quiz = shadowOf(result).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(2, quiz.getIntExtra("lessonId", -1));
        assertFalse(quiz.getBooleanExtra("replay", true));
        assertFalse(share.exists());
        assertTrue(result.isFinishing());
    }
}
