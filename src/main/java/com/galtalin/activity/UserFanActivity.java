package com.galtalin.activity;

import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

/**
 * Shows the fan list screen: onCreate sets the page_user_fan layout and its title, and adds
 * nothing else.
 */
public class UserFanActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_user_fan);
		setTitleText(getString(R.string.title_user_fan));
	}

}
