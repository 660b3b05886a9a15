/*
 * Applies a color picked in the brush color dialog. It stores the color in the shared brush
 * settings, saves them, and repaints the swatch on the dialog's current activity.
 */
package com.galtalin.view;

import android.view.View;

import com.alnora.paint.BrushSettings;
import com.alnora.view.ColorChangeListener;
import com.galtalin.R;

final class BrushColorListener implements ColorChangeListener {

    final BrushColorPickerDialog dialog;

    final BrushSettings paintSettings;

    BrushColorListener(BrushColorPickerDialog dialog, BrushSettings paintSettings) {
        this.dialog = dialog;
        this.paintSettings = paintSettings;
    }

    @Override
    public final void onColorChanged(int color) {
        paintSettings.setColor(color);
        paintSettings.save();
        // Looked up on each change, because the activity layout may lack the swatch; in that case
        // only the settings change.
        View colorValue = dialog.getActivity().findViewById(R.id.brush_color_value);
        if (colorValue != null) {
            colorValue.setBackgroundColor(color);
        }
    }

}
