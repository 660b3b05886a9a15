package com.galtalin.activity;

import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

/**
 * Shows the follow list screen: onCreate sets the page_user_follow layout and its title, and adds
 * nothing else.
 */
public class UserFollowActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_user_follow);
		setTitleText(getString(R.string.title_user_follow));
	}
	
}
