/*
 * Shows whichever layout resource the caller passes as the int extra layout, under the help title.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class HelpActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		int layoutId = intent.getIntExtra("layout", 0);
		if (layoutId == 0) {
			// A missing extra reads as 0, so starting this screen without it throws here before
			// any content view is set.
			throw new IllegalStateException("wrong layout id:" + layoutId);
		}
		
		setContentView(layoutId);
		setTitleText(getString(R.string.title_help));
	}
	
}
