package com.galtalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private static final long MINUTE = 60000, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String ago(long millis) {
        Context context = RuntimeEnvironment.getApplication();
        Date now = new Date();
        return TimeUtils.formatRelativeTime(context, new Date(now.getTime() - millis), now);
    }

    @Test
    public void elapsedTimeIsTruncatedToItsLargestUnit() {
        assertEquals("刚刚", ago(59000));
        assertEquals("刚刚", ago(-DAY));
        assertEquals("1分钟前", ago(90000));
        assertEquals("23小时前", ago(DAY - 1));
        assertEquals("1天前", ago(25 * HOUR));
    }

    @Test
    public void theLastWeekCountsWholeDays() {
        long now = System.currentTimeMillis();
        assertTrue(TimeUtils.isWithinLastWeek(now - 7 * DAY + MINUTE));
        assertFalse(TimeUtils.isWithinLastWeek(now - 7 * DAY));
        assertTrue(TimeUtils.isWithinLastWeek(now + DAY));
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), TimeUtils.formatToday());
    }
}
