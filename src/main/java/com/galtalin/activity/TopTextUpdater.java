/*
 * Replaces the lesson result's top text with the integer position it receives, so 5 becomes "5".
 */
package com.galtalin.activity;

import android.widget.TextView;

import com.galtalin.callback.IntCallback;

final class TopTextUpdater implements IntCallback {
    final LessonResultCallback parent;
    final TextView view;

    TopTextUpdater(LessonResultCallback parent, TextView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onResult(int position) {
        view.setText(String.valueOf(position));
    }
}
