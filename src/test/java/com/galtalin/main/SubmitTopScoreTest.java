/*
 * Checks how star totals and lesson scores are sent to DictationServer's ranking, and how the
 * top_updated date limits sending to once a day. Before each test a fresh user is registered,
 * named with nanoTime so that the server sees a new name each time. Replies come later, so the
 * tests wait until top_updated equals today's date and then read the stored rank.
 */
package com.galtalin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.galtalin.data.ServerTestBase;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.util.TimeUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class SubmitTopScoreTest extends ServerTestBase {

    /**
     * Today's date in the format that top_updated is compared against.
     */
    private final String today = TimeUtils.formatToday();
    private UserInfoHolder user;

    @Before
    public void register() throws Exception {
        UserManager.registerRetries = 0;
        final boolean[] done = new boolean[1];
        UserManager.registerUser(app, app, "u" + System.nanoTime(), () -> done[0] = true, null);
        waitFor(() -> done[0]);
        user = app.getUserInfoDb();
    }

    @Test
    public void theStarTotalIsSubmittedAndItsRankKept() throws Exception {
        // Score and star totals are stored locally at once, before any reply.
        UserManager.updateTopScore(app, 120, 5);
        assertEquals(120, user.getTotalScore());
        assertEquals(5, user.getTotalStar());
        waitFor(() -> today.equals(user.getUserInfo().optString("top_updated")));
        // The returned rank, 1 here, is stored under top.
        assertEquals(1, user.getUserInfo().optInt("top"));
    }

    @Test
    public void offlineTheStarsAreKeptAndSentOnTheNextDailyCheck() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Keeps the current network so it can be restored later, then reports that there is no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Marks the total as already sent today.
        user.putValue("top_updated", today);
        UserManager.updateTopScore(app, 0, 2);
        assertEquals(2, user.getTotalStar());
        // Offline, top_updated is cleared, which leaves the stars pending for the next daily
        // check.
        assertEquals("", user.getUserInfo().optString("top_updated"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Back online, resetDailyStats finds top_updated empty and sends the stars.
        UserManager.resetDailyStats(app);
        waitFor(() -> today.equals(user.getUserInfo().optString("top_updated")));
        // Only a positive rank is checked, since other users registered in this class may also
        // hold stars.
        assertTrue(user.getUserInfo().optInt("top") > 0);
    }

    @Test
    public void aForcedLessonScoreIsSentOncePerDay() throws Exception {
        // A bare lesson row is enough for submitTopScore to record its rank on.
        int lessonId = (int) app.getDatabase().insert("lesson", new JSONObject().put("store_id", "s1").put("seq", 1));
        final int[] rank = new int[1];
        // true forces the submit, and the last argument receives the rank.
        app.getLessonDb().submitTopScore(app, true, 30, lessonId, "s11", top -> rank[0] = top);
        waitFor(() -> rank[0] == 1);
        JSONObject lesson = app.getLessonDb().getLesson(lessonId);
        assertEquals(1, lesson.optInt("top"));
        assertEquals(today, lesson.optString("top_updated"));

        // Reset so that any rank from the second call shows up.
        rank[0] = 0;
        app.getLessonDb().submitTopScore(app, true, 40, lessonId, "s11", top -> rank[0] = top);
        // Waits and idles: a second forced submit on the same day is not answered, so the rank
        // stays 0.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rank[0]);
        // Unforced, the same lesson's score is sent again and its rank comes back as 1.
        app.getLessonDb().submitTopScore(app, false, 40, lessonId, "s11", top -> rank[0] = top);
        waitFor(() -> rank[0] == 1);
    }
}
