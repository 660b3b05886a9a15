/*
 * Edits the event text kept in UserPrefs. onCreate prefills the input with the saved text and
 * gives the publish button a PublishListener. onConfirm writes the input back to UserPrefs and
 * closes the screen.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.alnora.util.StringUtils;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;
import com.galtalin.model.UserPrefs;

public class PublishEventActivity extends TxFragmentActivity {

	EditText contentInput;
	
	@Override
	public final void onConfirm() {
		String content = String.valueOf(contentInput.getText());
		UserPrefs prefs = getPrefs();
		prefs.setEventText(content);
		
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_publish_event);
		
		setTitleText(getString(R.string.title_publish_event));
		
		UserPrefs prefs = getPrefs();
		
		contentInput = findViewById(R.id.event_content);
		if (!StringUtils.isEmpty(prefs.getEventText())) {
			contentInput.setText(prefs.getEventText());
			// Places the cursor after the prefilled text so that typing continues at its end.
			contentInput.setSelection(contentInput.getText().length());
		}
		
		setRightButton(R.string.event_publish, new PublishListener(this));
	}

}
