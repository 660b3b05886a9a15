/*
 * Handles the update-now button. It reports the confirm choice, starts downloading the given url
 * through the prompt's updater, then closes the dialog.
 */
package com.galtalin.view;

import android.content.DialogInterface;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;
import com.galtalin.R;

final class UpdateNowListener implements DialogInterface.OnClickListener {

    final UpdatePromptDialog owner;

    final String url;
    final String fileName;

    UpdateNowListener(UpdatePromptDialog owner, String url, String fileName) {
        this.owner = owner;

        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatUpdateAgent.postUserChoice(owner.context,
                KirinConfig.CONFIRM_UPDATE, owner.choiceListener);
        // fileName is the version name the prompt was given; the title and detail strings are
        // passed to the download.
        owner.updater.download(url, fileName, owner.context.getString(R.string.download_title), owner.context.getString(R.string.download_detail));
        dialog.dismiss();
    }

}
