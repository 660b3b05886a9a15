/*
 * Handles the positive button of the purchase confirmation dialog: it asks the binder's
 * StoreRepository to add the lesson's store and, only if that succeeds, swaps the buy controls for
 * the paid label and open group and deducts the price from the stored diamond total.
 */
package com.galtalin.activity;

import android.content.DialogInterface;
import android.view.View;

import com.galtalin.R;
import com.galtalin.data.UserInfoHolder;

final class BuyConfirmListener implements DialogInterface.OnClickListener {
	final BuyLessonClickListener parent;
	
	BuyConfirmListener(BuyLessonClickListener parent) {
		this.parent = parent;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
    	boolean success = parent.binder.purchaser.addStore(parent.binder.activity, parent.binder.app.getLessonDb(), 
    			parent.lesson);
    	if (success) {//更新用户LLB
    		parent.binder.activity.findViewById(R.id.buy_group).setVisibility(View.INVISIBLE);
    		parent.binder.activity.findViewById(R.id.paid_text).setVisibility(View.VISIBLE);
    		parent.buyView.setVisibility(View.VISIBLE);
			UserInfoHolder infoDb = parent.binder.app.getUserInfoDb();
			// The total is read again here rather than reused from the dialog; e.g. 50 diamonds
			// and a price of 30 stores 20 under total_diamond.
			int newLlb = infoDb.getTotalDiamond() - parent.price;
			infoDb.putValue("total_diamond", newLlb);
    	}
    }
}
