/*
 * Starts at most one quiz download per lesson at a time, keyed by the lesson's "_id". A static
 * SparseBooleanArray records which lessons are in flight. startDownload sets the entry, and the
 * two callbacks it hands to downloadQuiz clear it. The success callback first writes the stored
 * quiz count as the lesson total.
 */
package com.galtalin.util;

import android.app.Activity;
import android.util.SparseBooleanArray;

import com.alnora.Callback;
import com.alnora.view.dialog.InfoDialog;
import com.galtalin.R;
import com.galtalin.TxApplication;

import org.json.JSONObject;

public final class LessonDownloader {

    /**
     * Shared with both download callbacks in this package. A missing key reads as false, so only
     * put() marks a lesson busy and delete() frees it.
     */
    static SparseBooleanArray downloadingLessons = new SparseBooleanArray();

    /**
     * A lesson whose quizzes are already stored skips the download and calls the callback at once.
     * With no network, or a download already running, the callback is never called.
     */
    public static void startDownload(Activity activity, TxApplication application, JSONObject lesson, Callback callback) {
        final int id = lesson.optInt("_id");
        if (application.getQuizResultDb().countQuizzes(id) == 0) {
            if (!downloadingLessons.get(id)) {
                if (!application.getNetworkMonitor().isConnected()) {
                    InfoDialog.show("download_lesson", activity.getFragmentManager(),
                            activity.getString(R.string.download_lesson),
                            activity.getString(R.string.download_lesson_no_internet));
                } else {
                    // Marked before the download starts, so a second request during the download
                    // fails the check above.
                    downloadingLessons.put(id, true);
                    // The category comes from the store record that the lesson database links to
                    // this lesson.
                    int category = application.getLessonDb().getStoreOfLesson(id).optInt("category");
                    application.getQuizResultDb().downloadQuiz(activity, category, id, lesson.optString("url"),
                            lesson.optString("title"), new LessonDownloadCallback(application, id, callback),
                            new DownloadCancelCallback(id));
                }
            }
        } else if (callback != null) {
            callback.onDone();
        }
    }

}
