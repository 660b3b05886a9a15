/*
 * Shows the event screen: onCreate sets the page_event layout and the event title text, and adds
 * nothing else.
 */
package com.galtalin.activity;

import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class EventActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_event);
		setTitleText(getString(R.string.title_event));
	}

}
