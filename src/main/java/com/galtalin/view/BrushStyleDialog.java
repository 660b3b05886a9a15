/*
 * A list dialog of brush style names with no buttons. BrushStyleClickListener handles an item tap
 * and reads the names back through getItems().
 */
package com.galtalin.view;

import android.content.DialogInterface;

import com.alnora.view.dialog.AwtDialog;

public final class BrushStyleDialog extends AwtDialog {

    @Override
    protected final boolean hasButtons() {
        return false;
    }

    @Override
    protected final DialogInterface.OnClickListener getItemClickListener() {
        return new BrushStyleClickListener(this);
    }

    @Override
    protected final String[] getItems() {
        return SetBrushDialog.getBrushStyleNames(getActivity());
    }

}
