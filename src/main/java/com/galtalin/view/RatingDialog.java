/*
 * Shows a dialog with the rating-store message through AwtDialog, and wires its positive action to
 * a RatingStoreListener built from the activity and the caller's listener.
 */
package com.galtalin.view;

import android.app.Activity;
import android.app.DialogFragment;

import com.alnora.view.dialog.AwtDialog;
import com.alnora.view.dialog.DialogListener;
import com.galtalin.R;

public class RatingDialog extends DialogFragment
{
	public static void showRatingDialog(Activity parent, DialogListener listener)
    {
		RatingStoreListener positiveListener = new RatingStoreListener(parent, listener);
		
		AwtDialog.showDialog("rating_store", positiveListener, parent.getFragmentManager(), parent.getString(R.string.message_for_rating_store), null);
    }
}
