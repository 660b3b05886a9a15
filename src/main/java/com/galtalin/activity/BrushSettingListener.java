/*
 * A click handler that only forwards to SetBrushDialog.showBrushStyleDialog, with the settings
 * activity as host; it keeps no other state.
 */
package com.galtalin.activity;

import android.view.View;

import com.galtalin.view.SetBrushDialog;

/**
 * Opens the brush style chooser.
 */
final class BrushSettingListener implements View.OnClickListener {
	final MySettingActivity activity;

	BrushSettingListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SetBrushDialog.showBrushStyleDialog(activity);
	}
}
