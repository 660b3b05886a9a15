/*
 * Plays handwriting lessons through QuizActivity and checks grading, timing and what ends up in
 * the database. start builds lesson 1 from rows of answer, pinyin and description through
 * QuizData.lesson, then opens the quiz screen on it. write fakes strokes as touch events on the
 * drawing pad of the page that the ViewFlipper shows. Each answer character has its own page, and
 * submitting on the last page grades the whole word. The timer tests move the looper's clock or
 * the system clock and rely on the instrumented package named on the class annotation.
 */
package com.galtalin.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alnora.database.Condition;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.activity.QuizActivity;
import com.galtalin.data.ServerTestBase;
import com.galtalin.activity.QuizResultActivity;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The handwriting quiz (family 1) graded by the handwriting stand-in, which reads a character from the stroke count. */
@Config(instrumentedPackages = "com.alnora.view") // the timer's clock follows the looper's
public class HandwritingQuizTest extends ServerTestBase {
    /**
     * Set by start, or directly in the last test, and used by the write and text helpers.
     */
    private QuizActivity activity;

    private TxApplication start(String[]... quizzes) throws Exception {
        // Each array gives one quiz's answer, pinyin and description, the order used throughout
        // this class.
        TxApplication app = QuizData.lesson(1, "规则：看拼音写字", quizzes);
        activity = Robolectric.buildActivity(QuizActivity.class,
                new Intent().putExtra("lessonId", 1)).setup().get();
        return app;
    }

    /** Draws the given number of strokes on the page in view. */
    private void write(int strokes) {
        // The pad is looked up inside the page in view, because each character page has its own
        // drawingView.
        ViewFlipper flipper = activity.findViewById(R.id.view_flipper);
        View pad = flipper.getCurrentView().findViewById(R.id.drawingView);
        for (int i = 0; i < strokes; i++) {
            // Each stroke is a down, a move and an up on its own row, 20 pixels below the last, so
            // the strokes never overlap.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10 + 20 * i, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 10 + 20 * i, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, 10 + 20 * i, 0));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rightThenWrongAnswerEndsInTheResult() throws Exception {
        // From the strokes used below, 1 stroke reads as 一, 2 as 二, 3 as 三, and on the second word
        // 5 then 4 strokes read as its two characters.
        TxApplication app = start(new String[] { "一二", "yī èr", "" }, new String[] { "白天", "bái tiān", "" },
                new String[] { "学一", "xué yī", "" });
        // Only the first character's pinyin shows on the first page.
        assertEquals("yī", ((TextView) activity.findViewById(R.id.pin_yin)).getText().toString());

        write(2);
        // Erase clears the two strokes, so only the single stroke written next counts for this
        // page.
        activity.findViewById(R.id.button_erase).performClick();
        write(1);
        // Submitting on a page that is not the last moves on to the next page and grades nothing.
        activity.findViewById(R.id.button_submit).performClick();
        write(2);
        activity.findViewById(R.id.button_submit).performClick();
        // Both characters match, so the pass icon shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passed_icon).getVisibility());
        assertEquals(activity.getString(R.string.right_answer_result), text(R.id.result_answer));
        // Idling runs the posted move on to the next quiz.
        shadowOf(Looper.getMainLooper()).idle();

        // The next word opens on its first page: written in the dots' order, it is graded right.
        write(5);
        activity.findViewById(R.id.button_submit).performClick();
        write(4);
        activity.findViewById(R.id.button_submit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passed_icon).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        // Two characters, two pages: submit on the first page moves on to the second.
        assertEquals("3", text(R.id.quiz_progress));
        write(3);
        activity.findViewById(R.id.button_submit).performClick();
        // On the second page the answer area is hidden and the second dot is selected.
        assertTrue(activity.findViewById(R.id.answer_group).getVisibility() != View.VISIBLE);
        assertTrue(((ViewGroup) activity.findViewById(R.id.dot_container)).getChildAt(1).isSelected());
        // One stroke reads as 一, so the word reads as 三一 against 学一 and is graded wrong.
        write(1);
        activity.findViewById(R.id.button_submit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.failed_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_answer).getVisibility());
        assertEquals(activity.getString(R.string.wrong_answer_title, "学一"), text(R.id.result_title));
        ViewGroup tiles = activity.findViewById(R.id.wrong_words_container);
        // One tile for each character of the answer.
        assertEquals(2, tiles.getChildCount());
        assertEquals("三", ((TextView) tiles.getChildAt(0).findViewById(R.id.recognized)).getText().toString());
        JSONObject wrong = app.getDatabase().selectFirst("wrong_word", new Condition("answer", "学一"));
        // The recognized characters are saved joined into one string beside the answer.
        assertEquals("三一", wrong.optString("recognized"));

        // Idling lets the end of the lesson run: progress is saved and the result screen is
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject lesson = app.getLessonDb().getLesson(1);
        // All three quizzes count toward progress, the wrong one included.
        assertEquals(3, lesson.optInt("progress"));
        // Two right answers out of three give 20 points.
        assertEquals(20, lesson.optInt("score"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("lessonId", -1));
        // The quiz screen finishes itself after starting the result screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPausesTheTimerAndItsRunningOutGradesTheBlankPage() throws Exception {
        TxApplication app = start(new String[] { "一", "yī", "" });
        // Back shows the pause group, and the timer stops while it is shown.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operate_group).getVisibility());
        // 41 seconds pass on the looper clock while paused, and nothing is graded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(0, app.getLessonDb().getLesson(1).optInt("progress"));

        // continueExam takes a View, and null is accepted here.
        activity.continueExam(null);
        assertEquals(View.GONE, activity.findViewById(R.id.operate_group).getVisibility());
        // With the timer running, the same 41 seconds run out the time and the blank page is
        // graded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(1, app.getLessonDb().getLesson(1).optInt("progress"));
        assertEquals(0, app.getLessonDb().getLesson(1).optInt("score"));
        // A blank page is recorded as ? in the recognized text.
        assertEquals("?", app.getDatabase().selectFirst("wrong_word",
                new Condition("answer", "一")).optString("recognized"));
        assertEquals(QuizResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The timer view is hidden once the time has run out.
        assertFalse(activity.findViewById(R.id.timer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTickThatComesLateAfterTheDeadlineStillEndsTheTime() throws Exception {
        TxApplication app = start(new String[] { "一", "yī", "" });
        // Moves the system clock past the deadline without running the ticks in between.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(42)); // the device slept through the ticks
        // A single idle runs the one late tick, which must see that the deadline has passed and
        // end the quiz.
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 1 shows that the quiz was graded on that tick.
        assertEquals(1, app.getLessonDb().getLesson(1).optInt("progress"));
    }

    @Test
    public void aWrongResultAfterAOneLineDescriptionShowsItsSecondLine() throws Exception {
        // Built without start, with an empty rule text and a one-line description.
        QuizData.lesson(1, "", new String[] { "一", "yī", "看拼音" });
        new File(app.getFilesDir(), "q0.mp3").delete(); // no sound: the description shows instead
        activity = Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("lessonId", 1)).setup().get();
        // The description fills the result title, while the answer line is INVISIBLE and keeps its
        // place.
        assertEquals("看拼音", text(R.id.result_title));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.result_answer).getVisibility());

        // Two strokes read as 二, not 一, so the answer is wrong and the answer line shows the
        // wrong-answer text.
        write(2);
        activity.findViewById(R.id.button_submit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_answer).getVisibility());
        assertEquals(activity.getString(R.string.wrong_answer_result), text(R.id.result_answer));
    }
}
