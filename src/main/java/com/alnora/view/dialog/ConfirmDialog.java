/*
 * Wraps AwtDialog with its default buttons and sets only the OK listener, so negativeListener
 * stays null.
 */
package com.alnora.view.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;

/**
 * Asks before an action: the listener runs on OK only, and Cancel just closes.
 */
public final class ConfirmDialog {

    public static void show(String tag, FragmentManager manager, String title, String message,
            DialogInterface.OnClickListener listener) {
        AwtDialog dialog = new AwtDialog();
        dialog.positiveListener = listener;
        AwtDialog.show(tag, dialog, manager, title, message);
    }

}
