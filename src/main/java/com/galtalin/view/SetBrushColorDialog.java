/*
 * Opens the brush color picker as a dialog under the fragment tag "set_brush_color", titled with
 * the brush color setting string.
 */
package com.galtalin.view;

import android.app.Activity;
import android.app.DialogFragment;

import com.alnora.view.dialog.AwtDialog;
import com.galtalin.R;

public class SetBrushColorDialog extends DialogFragment {

    public static void showBrushColorDialog(Activity activity) {
        AwtDialog.show("set_brush_color", new BrushColorPickerDialog(),
                activity.getFragmentManager(),
                activity.getString(R.string.settings_set_brush_color), null);
    }

}
