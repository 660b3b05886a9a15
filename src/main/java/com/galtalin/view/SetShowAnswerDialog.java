/*
 * Shows the not-show-answer dialog through AwtDialog and builds the pair of answer-display option
 * labels from string resources.
 */
package com.galtalin.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import com.alnora.view.dialog.AwtDialog;
import com.galtalin.R;

public class SetShowAnswerDialog extends DialogFragment
{
	public static void showNotShowAnswerDialog(Activity parent)
    {
		NotShowAnswerListener positiveListener = new NotShowAnswerListener(parent);
		
		AwtDialog.showDialog("not_show_answer", positiveListener, parent.getFragmentManager(), parent.getString(R.string.message_for_set_not_show_answer), null);
    }
	
	/**
	 * The order is fixed: index 0 is the show-answer label and index 1 the don't-show label, so
	 * callers that select by position depend on it.
	 */
	public static String[] getAnswerOptions(Context context)
    {
        String showAnswerText = context.getString(R.string.option_for_test_show_answer);
        String dontShowAnswerText = context.getString(R.string.option_for_test_dont_show_answer);
        
        return new String[] {showAnswerText, dontShowAnswerText};
    }
}
