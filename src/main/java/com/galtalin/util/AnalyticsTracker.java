/*
 * Reports each call as one occurrence of a single fixed analytics event, passing the given text
 * along with it.
 */
package com.galtalin.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

public final class AnalyticsTracker {

    public static void trackEvent(Context context, String event) {
        StatService.onEvent(context, "trace", event, 1);
    }

}
