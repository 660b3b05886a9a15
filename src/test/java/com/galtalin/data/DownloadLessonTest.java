/*
 * Downloads the first lesson of several server stores through LessonDownloader and checks the
 * quizzes written to the quiz database. downloadFirstLesson from ServerTestBase adds the store,
 * starts the download on a host activity that holds the loading text, and waits for the completion
 * callback. The tests then read each quiz by lesson id and sequence number. Each store holds a
 * different kind of lesson, so the same call yields pinyin as text, pinyin as images, or dialog
 * files. The last test cuts the network and shows that the download then only puts up a notice.
 */
package com.galtalin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.galtalin.util.LessonDownloader;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class DownloadLessonTest extends ServerTestBase {

    private Activity activity;
    /**
     * Counts completion callbacks; it is an array so that the lambdas can change it.
     */
    private final int[] done = new int[1];

    @Before
    public void setUp() {
        // Each test gets its own host activity, whose loading text the download writes its
        // progress into.
        activity = downloadHost();
    }

    private JSONObject quiz(int lessonId, int seq) {
        return app.getQuizResultDb().getQuiz(lessonId, seq);
    }

    @Test
    public void aHandwritingLessonGetsAnswersWithPinyinAndDescriptions() throws Exception {
        int lessonId = downloadFirstLesson(activity, "s1");
        // Four quizzes are stored, and the lesson's total is set to the same count.
        assertEquals(4, app.getQuizResultDb().countQuizzes(lessonId));
        assertEquals(4, app.getLessonDb().getLesson(lessonId).optInt("total"));
        JSONObject first = quiz(lessonId, 0);
        assertEquals("大人", first.optString("answer"));
        assertEquals("dà rén", first.optString("pinyin"));
        assertEquals("长大了的人", first.optString("desc"));
        // The audio file sits in a folder named q_ plus the lesson id, and its number starts at 1
        // while seq starts at 0.
        assertTrue(first.optString("audio").endsWith("q_" + lessonId + "/1.mp3"));
        assertTrue(new File(first.optString("audio")).isFile());
        JSONObject second = quiz(lessonId, 1);
        assertEquals("上下", second.optString("answer"));
        assertEquals("shàng xià", second.optString("pinyin"));
        // A quiz with no description gets an empty string.
        assertEquals("", second.optString("desc"));

        // A downloaded lesson is not fetched again: the callback runs at once.
        LessonDownloader.startDownload(activity, app, app.getLessonDb().getLesson(lessonId), () -> done[0]++);
        // Checked with no waitFor and no idle, so the callback has to run synchronously when the
        // lesson already has its quizzes.
        assertEquals(1, done[0]);
        // The quiz count is still four, so the second call stored no duplicates.
        assertEquals(4, app.getQuizResultDb().countQuizzes(lessonId));
    }

    @Test
    public void aListeningLessonTakesItsPinyinFromAnImage() throws Exception {
        int lessonId = downloadFirstLesson(activity, "s3");
        JSONObject first = quiz(lessonId, 0);
        assertEquals("你好", first.optString("answer"));
        // For this lesson kind the pinyin field holds the path of a downloaded image file instead
        // of text.
        assertTrue(first.optString("pinyin").endsWith("/1.png"));
        assertTrue(new File(first.optString("pinyin")).isFile());
    }

    @Test
    public void aDialogLessonReadsAllTxtWithAlternatingFileNames() throws Exception {
        int lessonId = downloadFirstLesson(activity, "s5");
        // The expected file stems by seq alternate between numbered and a-prefixed names: seq 0 is
        // 1, seq 1 is a1, seq 2 is 2, seq 3 is a2.
        String[] names = { "1", "a1", "2", "a2" };
        for (int seq = 0; seq < names.length; seq++) {
            JSONObject quiz = quiz(lessonId, seq);
            assertTrue(quiz.optString("audio").endsWith("/" + names[seq] + ".mp3"));
            assertTrue(quiz.optString("pinyin").endsWith("/" + names[seq] + ".png"));
        }
        // seq 1, the a1 entry, carries this answer.
        assertEquals("我很好", quiz(lessonId, 1).optString("answer"));
    }

    @Test
    public void withNoNetworkItOnlySaysSo() throws Exception {
        // The store is added while still online, so its lessons exist locally before the network
        // is switched off.
        app.getStoreDb().addStore(activity, app.getLessonDb(), fetchStore("s2"));
        // A null active network is how the Robolectric shadow reports that there is no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JSONObject lesson = app.getLessonDb().getFirstLesson("s2");
        LessonDownloader.startDownload(activity, app, lesson, () -> done[0]++);
        // Runs the pending transaction so that the notice fragment can be found by its tag.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("download_lesson"));
        assertEquals(0, app.getQuizResultDb().countQuizzes(lesson.optInt("_id")));
        // The completion callback is not called on this path, and no quizzes are stored.
        assertEquals(0, done[0]);
    }
}
