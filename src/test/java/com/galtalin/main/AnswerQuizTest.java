/*
 * Runs QuizItem over a lesson written directly into the database and checks how each submitted
 * score updates the progress of the lesson and of the store. setUp inserts a store of two lessons,
 * of which only the second exists, and gives it two quizzes. The first test answers both quizzes.
 * The second replays a lesson that is already done and shows that the store's progress is left
 * alone.
 */
package com.galtalin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.galtalin.TxApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TxApplication.class)
public class AnswerQuizTest {

    private TxApplication app;
    private int lessonId;

    @Before
    public void setUp() throws Exception {
        app = (TxApplication) RuntimeEnvironment.getApplication();
        Database db = app.getDatabase();
        // total_lesson 2 is the divisor for the store's progress percentage.
        db.insert("store", new JSONObject().put("_id", "s1").put("title", "识字").put("category", 21).put("total_lesson", 2));
        // The second lesson of the store, with two questions.
        lessonId = (int) db.insert("lesson", new JSONObject().put("store_id", "s1").put("seq", 2).put("total", 2));
        // The answer holds two words separated by a colon, while the pinyin and the description
        // belong to the quiz as a whole.
        db.insert("quiz", new JSONObject().put("lesson_id", lessonId).put("seq", 0).put("answer", "大人:山水")
                .put("pinyin", "dà rén").put("desc", "长大了的人"));
        db.insert("quiz", new JSONObject().put("lesson_id", lessonId).put("seq", 1).put("answer", "上下"));
    }

    private JSONObject lesson() {
        return app.getLessonDb().getLesson(lessonId);
    }

    @Test
    public void eachAnswerSavesTheLessonAndTheStoreProgress() {
        // false marks a first pass, which updates the store; the replay test passes true.
        QuizItem item = new QuizItem(app, lessonId, false);
        item.loadContent();
        // The colon splits the answer into words, and each word is split into its characters.
        assertArrayEquals(new String[][] { { "大", "人" }, { "山", "水" } }, item.getAnswerChars());
        assertArrayEquals(new String[] { "dà", "rén" }, item.getPinyinWords());
        assertEquals("长大了的人", item.getDescriptionText());

        // One submit adds its score to the lesson and moves progress on by one quiz.
        item.submit(10);
        assertEquals(1, lesson().optInt("progress"));
        assertEquals(10, lesson().optInt("score"));
        // One finished lesson and half of this one, over two lessons.
        assertEquals(75, app.getDatabase().selectFirst("store", new Condition("_id", "s1")).optInt("progress"));

        // loadContent is called again to move on to the quiz with seq 1.
        item.loadContent();
        assertEquals("上下", item.getAnswer());
        item.submit(8);
        assertTrue(item.isComplete());
        // The lesson score is the sum of both submits, 10 plus 8.
        assertEquals(18, lesson().optInt("score"));
        assertEquals(2, item.getScoreRate());
        // Worked through: one earlier lesson plus this whole one, over two lessons, gives 100
        // percent, which isCompleted reports.
        assertTrue(app.getStoreDb().isCompleted("s1"));
    }

    @Test
    public void aFinishedLessonReplaysWithoutTouchingTheStore() {
        // Marks the lesson as fully done and sets the store's progress value before the replay
        // begins.
        app.getLessonDb().updateScoreProgress(lessonId, 20, 2);
        app.getStoreDb().updateProgress("s1", 200);
        QuizItem item = new QuizItem(app, lessonId, true);
        assertFalse(item.isComplete());
        // A replay starts at score zero and not complete, whatever values are stored.
        assertEquals(0, item.getScore());
        item.submit(5);
        assertEquals(1, lesson().optInt("progress"));
        // The replay overwrites the stored lesson, so progress drops back to 1 and the score to 5.
        assertEquals(5, lesson().optInt("score"));
        // The store stays completed because a replay does not touch it.
        assertTrue(app.getStoreDb().isCompleted("s1"));
    }
}
