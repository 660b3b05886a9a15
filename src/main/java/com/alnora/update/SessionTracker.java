/*
 * Keeps a running total of foreground time: resume stamps the start, and pause adds the elapsed
 * time to session_time in the package-named preferences. download is independent of the timing and
 * needs only the context.
 */
package com.alnora.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

/**
 * Tracks how long the app is in use and downloads its updates. The time in use adds up across
 * sessions in the preferences named after the package.
 */
public class SessionTracker {

    private Context context;

    private SharedPreferences prefs;

    private long resumedAt;

    public SessionTracker(Context context, String packageName) {
        this.context = context;
        this.prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    public void resume() {
        resumedAt = System.currentTimeMillis();
    }

    /**
     * Adds the time since the last resume to the total.
     */
    public void pause() {
        // A resumedAt of 0 means the timer isn't running, so a pause without a resume, or a second
        // pause, adds nothing. For example, a resume at 10,000 and a pause at 70,000 add 60,000
        // ms.
        if (resumedAt > 0) {
            long total = prefs.getLong("session_time", 0) + System.currentTimeMillis() - resumedAt;
            prefs.edit().putLong("session_time", total).apply();
            resumedAt = 0;
        }
    }

    /**
     * Hands the file to the system's download manager, which shows the title and description
     * while it saves the file under Downloads.
     */
    public void download(String url, String fileName, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

}
