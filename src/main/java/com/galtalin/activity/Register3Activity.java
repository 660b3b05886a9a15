/*
 * Third registration step: onCreate shows the page_register_3 layout and gives the next button a
 * Register3NextListener that also receives the button itself.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.widget.Button;

import com.galtalin.R;
import com.galtalin.TxFragmentActivity;

public class Register3Activity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_register_3);
		
		setTitleText(getString(R.string.title_regoster));
		
		Button nextButton = findViewById(R.id.next);
		nextButton.setOnClickListener(new Register3NextListener(this, nextButton));
	}

}
