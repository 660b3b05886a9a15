/*
 * Shows the speech-timeout dialog, with a TimeoutListener handling its positive action.
 */
package com.galtalin.view;

import android.app.DialogFragment;
import android.widget.EditText;

import com.alnora.view.dialog.AwtDialog;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class TimeoutDialog extends DialogFragment
{	
	public static void showTimeoutDialog(TxFragmentActivity parent)
    {
		// The EditText is built on the activity and handed only to the listener; showDialog itself
		// does not receive it.
		EditText editText = new EditText(parent);
		
		TimeoutListener positiveListener = new TimeoutListener(editText, parent);
		
		AwtDialog.showDialog("speech_timeout", positiveListener, parent.getFragmentManager(), parent.getString(R.string.message_for_speech_timeout), null);
    }
}
