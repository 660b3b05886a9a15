/*
 * A click handler that only forwards to SetBrushColorDialog.showBrushColorDialog, with the
 * settings activity as host; it keeps no other state.
 */
package com.galtalin.activity;

import android.view.View;

import com.galtalin.view.SetBrushColorDialog;

/**
 * Opens the brush colour picker.
 */
final class ColorSettingListener implements View.OnClickListener {
	final MySettingActivity activity;

	ColorSettingListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SetBrushColorDialog.showBrushColorDialog(activity);
	}
}
