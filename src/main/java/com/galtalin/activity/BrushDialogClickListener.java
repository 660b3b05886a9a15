/*
 * Shows the brush style dialog on each click, using the settings activity given at construction;
 * the clicked view itself is not used.
 */
package com.galtalin.activity;

import android.view.View;

import com.galtalin.view.SetBrushDialog;

final class BrushDialogClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    BrushDialogClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetBrushDialog.showBrushStyleDialog(activity);
    }
}
