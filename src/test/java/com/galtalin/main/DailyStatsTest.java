/*
 * Feeds quiz scores to UserManager.recordQuizScore and checks the counters it keeps in the user
 * data. There are two sets of counters, one for the day and one for all time, each read by the
 * prefix today or history. Each set holds a total, a quiz count and an average.
 */
package com.galtalin.main;

import static org.junit.Assert.assertEquals;

import com.galtalin.data.ServerTestBase;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.util.TimeUtils;

import org.json.JSONObject;
import org.junit.Test;

public class DailyStatsTest extends ServerTestBase {

    private void assertCounts(int total, int quizzes, int average, String prefix) {
        JSONObject info = app.getUserInfoDb().getUserInfo();
        assertEquals(total, info.optInt(prefix + "_total_score"));
        assertEquals(quizzes, info.optInt(prefix + "_quiz_total"));
        assertEquals(average, info.optInt(prefix + "_average_score"));
    }

    @Test
    public void aNewDayRestartsTodaysCountsAndAveragesAreTruncated() {
        UserInfoHolder user = app.getUserInfoDb();
        // A date long past, so the first score starts a new day.
        user.putValue("today", "01/01/2000");
        user.putValue("today_total_score", 100);
        user.putValue("today_quiz_total", 2);
        user.putValue("history_total_score", 100);
        user.putValue("history_quiz_total", 2);
        // The star total was submitted today, so nothing is sent.
        user.putValue("top_updated", TimeUtils.formatToday());

        UserManager.recordQuizScore(app, 50);
        assertEquals(TimeUtils.formatToday(), user.getUserInfo().optString("today"));
        // The old day's 100 points over 2 quizzes are dropped, and today holds only this 50.
        assertCounts(50, 1, 50, "today");
        // History keeps adding up: 100 + 50 over 3 quizzes, and 150 / 3 = 50.
        assertCounts(150, 3, 50, "history");
        UserManager.recordQuizScore(app, 30);
        UserManager.recordQuizScore(app, 26);
        // 50 + 30 + 26 = 106 over 3 quizzes; 106 / 3 = 35.33, truncated to 35.
        assertCounts(106, 3, 35, "today");
        // 150 + 56 = 206 over 5 quizzes; 206 / 5 = 41.2, truncated to 41.
        assertCounts(206, 5, 41, "history");
    }
}
