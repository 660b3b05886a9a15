package com.galtalin.view;

import android.view.View;

import com.alnora.paint.BrushSettings;
import com.alnora.view.ColorPickerView;
import com.alnora.view.dialog.AwtDialog;
import com.galtalin.TxApplication;

/**
 * The color listener updates the swatch on the activity that shows the dialog, also after the
 * system rebuilds it. The picker opens on the saved color.
 */
public final class BrushColorPickerDialog extends AwtDialog {

    @Override
    protected final View createContentView() {
        BrushSettings paintSettings = ((TxApplication) getActivity().getApplication()).getBrushSettings();
        return new ColorPickerView(getActivity(), new BrushColorListener(this, paintSettings),
                paintSettings.getColor());
    }

}
