/*
 * Sets up a store's detail screen once its data is bound, and only for stores the user does not
 * own. A priced store shows its diamond price. Then one of three states is chosen. A store already
 * bought shows the open group, plus a paid label if priced. A priced store not yet bought shows
 * the buy group, and a free one shows the free control. The click listeners created here keep this
 * binder and reach activity, purchaser and app through it.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.TextView;

import com.alnora.binding.BindCallback;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.StoreRepository;

import org.json.JSONObject;

final class ModuleItemBinder implements BindCallback {
	final LessonModuleActivity activity;
	final boolean owned;
	final String lessonId;
	final StoreRepository purchaser;
	final TxApplication app;
	final View freeView;
	
	ModuleItemBinder(LessonModuleActivity activity, boolean owned, String lessonId, StoreRepository purchaser, TxApplication app, View freeView) {
		this.activity = activity;
		this.owned = owned;
		this.lessonId = lessonId;
		this.purchaser = purchaser;
		this.app = app;
		this.freeView = freeView;
	}
	
	@Override
    public final void onBound(JSONObject data) {
		if (owned == false) {
			int needLlb = data.optInt("price");
			// A price of 0, or a missing one, which optInt reads as 0, counts as free.
			if (needLlb > 0) {//免费课程不用显示金币信息
				activity.findViewById(R.id.llb_icon).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.llb_tips_text).setVisibility(View.VISIBLE);
				TextView llbText = (TextView) activity.findViewById(R.id.llb_text);
				llbText.setVisibility(View.VISIBLE);
				llbText.setText(String.valueOf(needLlb));
			}
			View openGroup = activity.findViewById(R.id.open_group);
			openGroup.setOnClickListener(new OpenLessonClickListener(this, data));
			if (purchaser.hasStore(lessonId)) {//该课程已购买
				if (needLlb > 0) {//收费课程，显示已购买标识
					activity.findViewById(R.id.paid_text).setVisibility(View.VISIBLE);
				}
				openGroup.setVisibility(View.VISIBLE);
			} else if (needLlb > 0) {//执行购买
				View buyGroup = activity.findViewById(R.id.buy_group);
				buyGroup.setVisibility(View.VISIBLE);
				buyGroup.setOnClickListener(new BuyLessonClickListener(this, needLlb, data, openGroup));
			} else {//免费课程，直接执行解锁
				freeView.setVisibility(View.VISIBLE);
				freeView.setOnClickListener(new FreeUnlockClickListener(this, data, openGroup));
			}
		}
	}
}
