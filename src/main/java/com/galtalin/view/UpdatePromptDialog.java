/*
 * Builds and shows an update alert with a now button and a later button. Both button listeners
 * read this object's package-visible context, choice listener and updater. The constructor sets
 * all three, so they are in place before any button can be tapped.
 */
package com.galtalin.view;

import android.app.AlertDialog;
import android.content.Context;

import com.alnora.update.SessionTracker;
import com.baidu.kirin.PostChoiceListener;
import com.galtalin.R;

public final class UpdatePromptDialog {

    Context context = null;

    final PostChoiceListener choiceListener;

    SessionTracker updater;

    public UpdatePromptDialog(Context context, SessionTracker updater, PostChoiceListener choice) {
        this.context = context;
        this.updater = updater;
        choiceListener = choice;
    }

    public final void showUpdateDialog(String message, String url, String versionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.update_title));
        builder.setMessage(message);
        // versionName reaches UpdateNowListener as the file name of the download.
        builder.setPositiveButton(context.getString(R.string.update_now), new UpdateNowListener(this,
                url, versionName));
        builder.setNegativeButton(context.getString(R.string.update_later),
                new UpdateLaterListener(this));
        builder.create().show();
    }

}
