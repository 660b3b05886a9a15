/*
 * Unlocks a free lesson in one tap, with no dialog or balance check: the store is added through
 * the binder's repository and, only if that succeeds, the free control is hidden and the open
 * group shown.
 */
package com.galtalin.activity;

import android.view.View;

import org.json.JSONObject;

final class FreeUnlockClickListener implements View.OnClickListener {
	final ModuleItemBinder binder;
	final JSONObject lesson;
	final View unlockView;
	
	FreeUnlockClickListener(ModuleItemBinder binder, JSONObject lesson, View unlockView) {
		this.binder = binder;
		this.lesson = lesson;
		this.unlockView = unlockView;
	}

	@Override
    public final void onClick(View v) {
		boolean success = binder.purchaser.addStore(binder.activity, binder.app.getLessonDb(), lesson);
    	if (success) {//去除freeView
    		binder.freeView.setVisibility(View.INVISIBLE);
    		unlockView.setVisibility(View.VISIBLE);
    	}
    }
}
