/*
 * Static launch helpers: one starts an AsyncTask on the pool executor instead of the serial
 * default, and the other hands a market details uri to whatever activity handles ACTION_VIEW.
 */
package com.alnora.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

public final class TaskRunner {

    /**
     * Runs the task on the shared thread pool, so several tasks run side by side.
     */
    @SuppressWarnings("unchecked")
    public static void execute(AsyncTask task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens the market page of the package.
     */
    public static void openMarket(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

}
