/*
 * Builds a top-up order from the checked package and the text field and sends it to /create_order.
 * onCreate requires a login, prefills the field with the saved account and puts a ChargeAction on
 * the confirm button. charge maps the checked radio button to a package id, then to diamonds,
 * price and a description. It posts these through postSignedRequest with a CreateOrderCallback
 * that also receives the pressed view and the entered text.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.util.StringUtils;
import com.c.a.a.v;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;
import com.galtalin.model.UserPrefs;

public class ChargeActivity extends TxFragmentActivity {
	
	private TextView amountText;
	
	/**
	 * The view is disabled before validation. Only the empty-field path below re-enables it here;
	 * otherwise the view is handed to CreateOrderCallback.
	 */
	public void charge(View view) {
		view.setEnabled(false);
		
		String amount = String.valueOf(amountText.getText());
		if (StringUtils.isEmpty(amount)) {
			view.setEnabled(true);
			showToast(R.string.empty_amount_hint);
			return;
		}
		
		String desc;
		
		RadioGroup group = (RadioGroup) findViewById(R.id.amount_group);
		int id = group.getCheckedRadioButtonId();
		RadioButton ten = (RadioButton) findViewById(R.id.amount_ten);
		RadioButton fiveHundred = (RadioButton) findViewById(R.id.amount_five_hundred);
		RadioButton oneThousand = (RadioButton) findViewById(R.id.amount_one_thousand);
		// With no button checked, modelId stays 0 and the default case sends price 0, diamond 0
		// and an empty description.
		int modelId = 0;
		if (id == ten.getId()) {
			modelId = 1;
		} else if (id == fiveHundred.getId()) {
			modelId = 2;
		} else if (id == oneThousand.getId()) {
			modelId = 3;
		}
		
		int diamond = 0;
		int price = 0;
		// Package 1 is one to one (10 diamonds for price 10), package 2 gives 55 for 50, and
		// package 3 gives 120 for 100.
		switch (modelId) {
		case 1:
			diamond = 10;
			price = 10;
			desc = getString(R.string.model_ten);
			break;
		case 2:
			diamond = 55;
			price = 50;
			desc = getString(R.string.model_five_hundred);
			break;
		case 3:
			diamond = 120;
			price = 100;
			desc = getString(R.string.model_one_thousand);
			break;
		default:
			desc = "";
			break;
		}
		
		v params = new v("price", price);
		params.a("diamond", diamond);
		params.a("desc", desc);
		params.a("account", amount);
		// postSignedRequest checks the login and appends the session token as t before sending;
		// the field's text goes out under the account key.
		postSignedRequest("/create_order", params, new CreateOrderCallback(this, this, view, amount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_charge);
		
		amountText = (TextView) findViewById(R.id.amount);
		
		UserPrefs prefs = getPrefs();
		// Without a login the screen logs out and returns before the title and confirm button are
		// set up.
		if (!prefs.isLoggedIn()) {
			logout();
			return;
		}
		
		// An empty saved account leaves the field as the layout defines it.
		if (!StringUtils.isEmpty(prefs.getAccount())) {
			amountText.setText(prefs.getAccount());
		}
		
		setTitleText(getString(R.string.title_charge));
		
		setRightButton(R.string.confirm, new ChargeAction(this));
	}
}
