/*
 * Formats dates for display: today's date as month/day/year, and the gap between two dates as a
 * localized just-now, minutes, hours or days string.
 */
package com.galtalin.util;

import android.content.Context;

import com.galtalin.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {

    private static DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    public static String formatToday() {
        Date today = new Date();
        return dateFormat.format(today);
    }

    public static String formatRelativeTime(Context context, Date earlier, Date later) {
        long delta = later.getTime() - earlier.getTime();
        // Each unit truncates toward zero. For example, a 5400000 ms gap gives min 90 and h 1, so
        // the hour string is filled with 1.
        long s = delta / 1000, min = delta / 60000, h = delta / 3600000, d = delta / 86400000;
        return s < 60 ? context.getString(R.string.time_just_now)
                : min < 60 ? String.format(context.getString(R.string.time_minute), min)
                        : h < 24 ? String.format(context.getString(R.string.time_hour), h)
                                : String.format(context.getString(R.string.time_day), d);
    }

    public static boolean isWithinLastWeek(long ts) {
        // Counts whole days since ts. Anything under seven full days, including a future ts,
        // returns true.
        return (System.currentTimeMillis() - ts) / 86400000 < 7;
    }

}
