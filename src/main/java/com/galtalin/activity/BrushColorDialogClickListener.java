/*
 * Shows the brush color dialog on each click, handing over the settings activity it was built
 * with; the clicked view is not used.
 */
package com.galtalin.activity;

import android.view.View;

import com.galtalin.view.SetBrushColorDialog;

final class BrushColorDialogClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    BrushColorDialogClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetBrushColorDialog.showBrushColorDialog(activity);
    }
}
