/*
 * Shows the current brush settings stored in the application and lets the user open dialogs to
 * change them. The style name is looked up by the setting's index, and the color is shown as a
 * view background. The brush_style and brush_color rows open the style and color dialogs.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.paint.BrushSettings;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.view.SetBrushDialog;

public class MoreSettingActivity extends AwtFragmentActivity {

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_setting);

        BrushSettings settings = ((TxApplication) this.getApplication()).getBrushSettings();

        // Init settings:

        // 1. set brush style

        TextView styleText = this.findViewById(R.id.brush_style_value);
        String[] brushTypeNames = SetBrushDialog.getBrushStyleNames(this);
        // The stored style index picks from the names array, so it must lie within that array's
        // bounds.
        styleText.setText(brushTypeNames[settings.getStyleIndex()]);

        View colorView = this.findViewById(R.id.brush_color_value);
        colorView.setBackgroundColor(settings.getColor());

        this.findViewById(R.id.brush_style).setOnClickListener(new BrushDialogClickListener(this));
        this.findViewById(R.id.brush_color).setOnClickListener(new BrushColorDialogClickListener(this));
    }
}
