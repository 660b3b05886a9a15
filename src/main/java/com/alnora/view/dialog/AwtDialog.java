/*
 * A DialogFragment whose content is placed in package fields before show and read back in
 * onCreateDialog. The static show helpers fill the title and message and attach the fragment under
 * a tag. Subclasses override the four hooks, which onCreateDialog consults while it builds the
 * AlertDialog: items first, then the content view, then the buttons.
 */
package com.alnora.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * An alert dialog with a title, a message, and optionally a list of items or a content view.
 * Subclasses choose the content through the hooks. By default it has an OK and a Cancel button.
 */
public class AwtDialog extends DialogFragment {

    String title, message;

    /**
     * Handlers for OK and Cancel; a null listener means the button only closes the dialog.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;

    /**
     * InfoDialog clears this to get an OK-only notice; it has no effect when hasButtons returns
     * false.
     */
    boolean cancelButton = true;

    public static void show(String tag, AwtDialog dialog, FragmentManager manager, String title, String message) {
        dialog.title = title;
        dialog.message = message;
        dialog.show(manager, tag);
    }

    /**
     * A message with OK and Cancel; either listener may be null.
     */
    public static void showDialog(String tag, DialogInterface.OnClickListener positiveListener, FragmentManager manager,
            String message, DialogInterface.OnClickListener negativeListener) {
        AwtDialog dialog = new AwtDialog();
        dialog.positiveListener = positiveListener;
        dialog.negativeListener = negativeListener;
        // No title is passed, so the message stands alone above the buttons.
        show(tag, dialog, manager, null, message);
    }

    protected View createContentView() {
        return null;
    }

    protected boolean hasButtons() {
        return true;
    }

    protected DialogInterface.OnClickListener getItemClickListener() {
        return null;
    }

    protected String[] getItems() {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        String[] items = getItems();
        if (items != null) {
            builder.setItems(items, getItemClickListener());
        }
        View content = createContentView();
        if (content != null) {
            builder.setView(content);
        }
        // Cancel is added only together with OK: hasButtons returning false drops both buttons,
        // while cancelButton being false drops just Cancel.
        if (hasButtons()) {
            builder.setPositiveButton(android.R.string.ok, positiveListener);
            if (cancelButton) {
                builder.setNegativeButton(android.R.string.cancel, negativeListener);
            }
        }
        return builder.create();
    }

}
