/*
 * Opens the brush style list dialog under the tag "set_brush" and supplies the localized style
 * names it lists.
 */
package com.galtalin.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import com.alnora.view.dialog.AwtDialog;
import com.galtalin.R;

public class SetBrushDialog extends DialogFragment {

    public static void showBrushStyleDialog(Activity activity) {
        AwtDialog.show("set_brush", new BrushStyleDialog(),
                activity.getFragmentManager(),
                activity.getString(R.string.settings_set_brush_style), null);
    }

    public static String[] getBrushStyleNames(Context context) {
        // The array order defines the style numbers that BrushStyleClickListener saves, so
        // reordering it would change what already-saved numbers mean.
        return new String[] { context.getString(R.string.settings_brush_pen),
                context.getString(R.string.settings_brush_pencil),
                context.getString(R.string.settings_brush_brush),
                context.getString(R.string.settings_brush_marker) };
    }

}
