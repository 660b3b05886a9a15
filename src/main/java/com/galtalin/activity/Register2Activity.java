/*
 * Second registration step: onCreate binds the saved mobile number from the user info into its
 * text field. It hands the next button to a Register2NextListener, which receives only this
 * activity.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.widget.Button;

import com.alnora.binding.DataBinder;
import com.alnora.converter.BinderRegistry;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;

public class Register2Activity extends TxFragmentActivity {

	Button nextButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_register_2);
		
		setTitleText(getString(R.string.title_regoster));
		
		TxApplication app = (TxApplication) this.getApplication();
		BinderRegistry[] viewBinder = new BinderRegistry[] {
			new BinderRegistry(R.id.mobile, "mobile", "text")
		};
		new DataBinder(viewBinder).bind(this, app.getUserPrefs().getUserInfo());
		
		nextButton = findViewById(R.id.next);
		nextButton.setOnClickListener(new Register2NextListener(this));
	}

}
