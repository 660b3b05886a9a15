/*
 * Clears a lesson's in-flight mark in LessonDownloader, so a later startDownload for that lesson
 * is no longer skipped.
 */
package com.galtalin.util;

import com.alnora.Callback;

final class DownloadCancelCallback implements Callback {

    final int lessonId;

    DownloadCancelCallback(int lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public final void onDone() {
        LessonDownloader.downloadingLessons.delete(lessonId);
    }

}
