/*
 * Handles the later button of the update prompt. It reports the later choice to the update agent
 * with the prompt's context and choice listener, then closes the dialog.
 */
package com.galtalin.view;

import android.content.DialogInterface;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;

final class UpdateLaterListener implements DialogInterface.OnClickListener {

    final UpdatePromptDialog owner;

    UpdateLaterListener(UpdatePromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatUpdateAgent.postUserChoice(owner.context,
                KirinConfig.LATER_UPDATE, owner.choiceListener);
        dialog.dismiss();
    }

}
