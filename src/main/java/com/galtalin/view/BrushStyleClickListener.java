/*
 * Handles a pick in the brush style list. The item index becomes the stored brush style and is
 * saved, and the label on the host activity shows the picked name.
 */
package com.galtalin.view;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alnora.paint.BrushSettings;
import com.galtalin.R;
import com.galtalin.TxApplication;

final class BrushStyleClickListener implements DialogInterface.OnClickListener {

    final BrushStyleDialog dialog;

    BrushStyleClickListener(BrushStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BrushSettings paintSettings = ((TxApplication) this.dialog.getActivity().getApplication()).getBrushSettings();
        paintSettings.setStyle(which);
        paintSettings.save();
        TextView brushStyle = this.dialog.getActivity().findViewById(R.id.brush_style_value);
        if (brushStyle != null) {
            // which indexes the same array that getItems() builds, so style numbers follow its
            // order: pen, pencil, brush, marker.
            brushStyle.setText(this.dialog.getItems()[which]);
        }
    }

}
