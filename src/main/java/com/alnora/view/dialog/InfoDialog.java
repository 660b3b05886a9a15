/*
 * Builds plain AwtDialog instances with cancelButton cleared, so hasButtons still adds an OK
 * button but no Cancel. The overloads all narrow down to the five-argument show. The Activity
 * overloads take their strings from resources and use fixed tags.
 */
package com.alnora.view.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;

import com.alnora.R;

/**
 * A notice with a single OK button.
 */
public final class InfoDialog {

    public static void show(String tag, FragmentManager manager, String title, String message) {
        show(tag, manager, title, message, null);
    }

    /**
     * The listener, which may be null, runs when OK is tapped.
     */
    public static void show(String tag, FragmentManager manager, String title, String message,
            DialogInterface.OnClickListener listener) {
        AwtDialog dialog = new AwtDialog();
        dialog.positiveListener = listener;
        dialog.cancelButton = false;
        AwtDialog.show(tag, dialog, manager, title, message);
    }

    /**
     * Tells the user that no network is connected.
     */
    public static void show(Activity activity) {
        // The fixed tag "no_network" names this fragment in the activity's FragmentManager.
        show("no_network", activity.getFragmentManager(), activity.getString(R.string.no_network),
                activity.getString(R.string.no_network_content));
    }

    /**
     * Tells the user that a download could not be saved.
     */
    public static void showSaveError(Activity activity) {
        // Only the title is shown; the message is null.
        show("save_error", activity.getFragmentManager(), activity.getString(R.string.save_error), null);
    }

}
