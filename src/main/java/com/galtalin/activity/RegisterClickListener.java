/*
 * Handles the register button. It checks the network and the nickname, shows a spinning loader,
 * and hands off to UserManager with success and failure callbacks that read this listener's
 * fields.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnora.util.AnimationHelper;
import com.alnora.view.dialog.InfoDialog;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.main.UserManager;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final Button button;
    final TxApplication application;

    RegisterClickListener(RegisterActivity activity, Button button, TxApplication application) {
        this.activity = activity;
        this.button = button;
        this.application = application;
    }

    @Override
    public final void onClick(View view) {
        // When offline, an info dialog is shown and nothing else changes.
        if (!activity.checkNetwork()) {
            InfoDialog.show(activity);
            return;
        }

        final TextView nickNameText = activity.findViewById(R.id.nick_name);
        final CharSequence nickName = nickNameText.getText();
        // A null, empty or all-space nickname such as "   " only shows the hint toast; an accepted
        // nickname is sent untrimmed.
        if (nickName == null || String.valueOf(nickName).trim().length() == 0) {
            Toast.makeText(activity, R.string.nick_name_hint, Toast.LENGTH_SHORT).show();
            return;
        }

        final ImageView loadingView = activity.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        AnimationHelper.startRotation(loadingView);
        // The button stays disabled until the failure callback re-enables it, so repeat taps
        // cannot start a second registration meanwhile.
        button.setEnabled(false);

        // The shared retry counter is reset before each new registration attempt.
        UserManager.registerRetries = 0;
        UserManager.registerUser(activity, application, String.valueOf(nickName),
                new RegisterSuccessCallback(this), new RegisterFailureCallback(this, loadingView));
    }
}
