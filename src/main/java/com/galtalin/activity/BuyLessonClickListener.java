/*
 * Starts the purchase of a priced lesson when the buy group is tapped. It compares the user's
 * diamond total with the price and shows one of two dialogs. If the total is short, an info dialog
 * says so. Otherwise a confirmation dialog opens, and its positive button runs BuyConfirmListener,
 * which makes the purchase.
 */
package com.galtalin.activity;

import android.view.View;

import com.alnora.view.dialog.ConfirmDialog;
import com.alnora.view.dialog.InfoDialog;
import com.galtalin.R;

import org.json.JSONObject;

final class BuyLessonClickListener implements View.OnClickListener {
	final ModuleItemBinder binder;
	final int price;
	final JSONObject lesson;
	final View buyView;
	
	BuyLessonClickListener(ModuleItemBinder binder, int price, JSONObject lesson, View buyView) {
		this.binder = binder;
		this.price = price;
		this.lesson = lesson;
		this.buyView = buyView;
	}

	@Override
    public final void onClick(View v) {
		int currentLlb = binder.app.getUserInfoDb().getTotalDiamond();
		// A balance equal to the price counts as enough; e.g. 30 diamonds against price 30 opens
		// the confirm dialog, 29 the info dialog.
		if (currentLlb < price) {//余额不足
			String errorMsg = String.format(binder.activity.getString(R.string.not_enough_diamond), currentLlb, price);
			InfoDialog.show("no_money", binder.activity.getFragmentManager(), binder.activity.getString(R.string.buy_lesson), errorMsg);
		} else {//余额足够
			String buyMsg = String.format(binder.activity.getString(R.string.buy_confirm_msg), currentLlb, price);
			ConfirmDialog.show("buy_confirm", binder.activity.getFragmentManager(), binder.activity.getString(R.string.buy_lesson), buyMsg, new BuyConfirmListener(this));
		}
    }
}
