package com.galtalin.view;

import android.app.Activity;
import android.view.View;

import com.alnora.paint.BrushSettings;
import com.alnora.view.ColorPickerView;
import com.alnora.view.dialog.AwtDialog;
import com.galtalin.TxApplication;

/**
 * Keeps the constructing activity so the color listener can update that screen's swatch. The
 * picker opens on the saved color.
 */
public final class BrushColorPickerDialog extends AwtDialog {

    final Activity activity;

    BrushColorPickerDialog(Activity theActivity) {
        this.activity = theActivity;
    }

    @Override
    protected final View createContentView() {
        BrushSettings paintSettings = ((TxApplication) getActivity().getApplication()).getBrushSettings();
        return new ColorPickerView(activity, new BrushColorListener(this, paintSettings),
                paintSettings.getColor());
    }

}
