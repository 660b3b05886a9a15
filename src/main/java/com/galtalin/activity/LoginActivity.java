/*
 * Builds the login screen from the saved profile and hands its two buttons to listener classes.
 * onCreate binds the stored avatar and mobile into their views. It then attaches a
 * LoginButtonListener to the other-login button and a LoginSubmitListener, backed by a
 * LoginValidator, to the login button.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.widget.Button;

import com.alnora.binding.DataBinder;
import com.alnora.converter.BinderRegistry;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;

public class LoginActivity extends TxFragmentActivity {

	Button loginButton;
	String hintText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_login);
		
		setTitleText(getString(R.string.title_login));
		hintText = getString(R.string.input_mobile_hint);
		
		TxApplication app = (TxApplication) this.getApplication();
		// Each entry ties a view id to a user-info key and the name of the converter that fills
		// the view.
		BinderRegistry[] viewBinder = new BinderRegistry[] {
			new BinderRegistry(R.id.avatar, "avatar", "file_img_ignore_null"),
			new BinderRegistry(R.id.mobile, "mobile", "text")
		};
		new DataBinder(viewBinder).bind(this, app.getUserPrefs().getUserInfo());
		
		Button otherLoginButton = findViewById(R.id.other_login);
		otherLoginButton.setOnClickListener(new LoginButtonListener(this, app, otherLoginButton));
		
		LoginValidator validator = new LoginValidator(LoginActivity.this);
		loginButton = findViewById(R.id.login);
		loginButton.setOnClickListener(new LoginSubmitListener(this, validator));
	}

}
