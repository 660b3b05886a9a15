/*
 * Turns a millisecond timestamp into text relative to the current time, by building a Date from it
 * and passing it along with now to TimeUtils.formatRelativeTime.
 */
package com.galtalin.stats;

import android.content.Context;

import com.alnora.converter.LongTextBinder;
import com.galtalin.util.TimeUtils;

import java.util.Date;

/**
 * Last play time provider - formats time to relative time string.
 */
final class LastPlayProvider extends LongTextBinder {
    final Context context;

    LastPlayProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String formatLong(long value) {
        return TimeUtils.formatRelativeTime(context, new Date(value), new Date());
    }
}
