/*
 * Shows the order query screen: onCreate sets the page_query_order layout and its title, and adds
 * nothing else.
 */
package com.galtalin.activity;

import android.os.Bundle;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class QueryOrderActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_query_order);
		
		setTitleText(getString(R.string.title_query_order));
	}

}
