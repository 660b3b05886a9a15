/*
 * Runs QuizActivity on spoken lessons and controls what is heard through the system property
 * stub.speech.text. The main looper is advanced by hand, in 100 ms steps, so sound durations,
 * timed delays and dialogs happen in their real order. Results are read from the lesson row's
 * score and progress fields and from the activity started at the end.
 */
package com.galtalin.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.activity.QuizActivity;
import com.galtalin.data.ServerTestBase;
import com.galtalin.activity.QuizResultActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The listen-and-speak quiz (families 2 and 3) graded from what the speech stand-in hears. */
public class SpokenQuizTest extends ServerTestBase {
    /**
     * System properties are shared by the whole JVM, so a heard text left set here would carry
     * into later tests.
     */
    @After
    public void hearNothing() {
        System.clearProperty("stub.speech.text");
    }

    private static QuizActivity start(int lessonId) {
        return Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("lessonId", lessonId)).setup().get();
    }

    /**
     * The first idle lets the dialog appear before its button is read; the second runs whatever
     * the click posts.
     */
    private static void tapOk() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 100 times at 100 ms each, 10 s of looper time, then asserts, so a condition
     * that never holds fails here and not at a later, less clear check.
     */
    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The provider answers every data source with 1000 ms, which also covers downloaded files
     * whose paths the test never registered.
     */
    @Test
    public void rulesFirstThenRightAndWrongAnswersEndInTheResult() throws Exception {
        // The server's family-2 lesson (你好, 谢谢, 再见); each downloaded sound plays for 1 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Downloads the server's first lesson of store s3 and returns its local id, which is used
        // for the start intent and for the later score reads.
        int lessonId = downloadFirstLesson(downloadHost(), "s3");
        QuizActivity activity = start(lessonId);
        // This family's layout has no role_a_popup view at all.
        assertNull(activity.findViewById(R.id.role_a_popup));
        // The rules dialog comes first; its OK dismisses it and lets the first question play.
        tapOk();

        // Set before the question's sound ends, so the recognizer that listens afterwards hears
        // the right answer.
        System.setProperty("stub.speech.text", "你好");
        View right = activity.findViewById(R.id.role_b_right_popup), wrong = activity.findViewById(R.id.role_b_wrong_popup);
        idleUntil(() -> right.getVisibility() == View.VISIBLE); // the question's sound ends, the recogniser listens
        // One right answer brings the score to 10.
        assertEquals(10, app.getLessonDb().getLesson(lessonId).optInt("score"));

        // A word that is not the answer: progress still moves on, to 2, while the score stays at
        // 10.
        System.setProperty("stub.speech.text", "朋友");
        idleUntil(() -> wrong.getVisibility() == View.VISIBLE); // 3 s later the next question
        assertEquals(View.INVISIBLE, right.getVisibility());
        // The answer view shows what was heard, not the expected word.
        assertEquals("朋友", ((TextView) activity.findViewById(R.id.answer)).getText().toString());
        assertEquals(2, app.getLessonDb().getLesson(lessonId).optInt("progress"));
        assertEquals(10, app.getLessonDb().getLesson(lessonId).optInt("score"));

        // 3 s later the description's image and sound, then the next word, also answered wrong
        idleUntil(() -> app.getLessonDb().getLesson(lessonId).optInt("progress") == 3);
        idleUntil(activity::isFinishing); // and after its description, the result
        assertEquals(QuizResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkADialogEndsTheQuiz() throws Exception {
        // Family 3 with desc "d", so the one quiz has an image and a sound for its description.
        QuizData.lesson(3, "一问一答。", new String[] { "你好吗", "nǐ hǎo ma", "d" });
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen sees that there is no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        QuizActivity activity = start(1);
        // Here the dialog's OK ends the quiz by finishing the activity.
        tapOk();
        assertTrue(activity.isFinishing());
    }
}
