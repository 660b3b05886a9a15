/*
 * Shows the about screen: onCreate sets the page_about layout and the about title, and adds
 * nothing else to the inherited activity.
 */
package com.galtalin.activity;

import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class AboutActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_about);
		setTitleText(getString(R.string.title_about));
	}
	
}
