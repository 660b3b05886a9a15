/*
 * Fills the settings screen with the current brush style, brush colour, show-answer choice and
 * schedule interval, and attaches a listener to each of the four rows. Brush values come from the
 * application's BrushSettings; the other two come from UserPrefs. onCreate itself only reads these
 * values and formats them for display.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alnora.paint.BrushSettings;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.model.UserPrefs;
import com.galtalin.view.SetBrushDialog;
import com.galtalin.view.SetShowAnswerDialog;

public class MySettingActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_my_setting);
		
		setTitleText(getString(R.string.title_setting));
		
		TxApplication app = (TxApplication) this.getApplication();
		BrushSettings brushSettings = app.getBrushSettings();
		
		TextView valueText = findViewById(R.id.brush_style_value);
		String[] brushOptions = SetBrushDialog.getBrushStyleNames(this);
		// The stored style index must fall within the names array from SetBrushDialog, or this
		// lookup throws.
		valueText.setText(brushOptions[brushSettings.getStyleIndex()]);
		
		// The colour is shown as the swatch view's background rather than as text.
		findViewById(R.id.brush_color_value).setBackgroundColor(brushSettings.getColor());
		
		findViewById(R.id.brush_setting).setOnClickListener(new BrushSettingListener(this));
		findViewById(R.id.color_setting).setOnClickListener(new ColorSettingListener(this));
		
		valueText = findViewById(R.id.show_answer_text);
		UserPrefs prefs = app.getUserPrefs();
		// true maps to option 0 (show), false to option 1 (don't show).
		int selection = prefs.isShowAnswer() ? 0 : 1;
		String[] answerOptions = SetShowAnswerDialog.getAnswerOptions(this);
		valueText.setText(answerOptions[selection]);
		
		findViewById(R.id.show_answer_setting).setOnClickListener(new ShowAnswerListener(this));
		
		valueText = findViewById(R.id.schedule_text);
		// Interval is stored in milliseconds, shown in seconds.
		int interval = prefs.getInterval() / 1000;
		// Integer division drops the remainder, so 5000 ms shows 5 and 1500 ms shows 1;
		// schedule_text then formats that number.
		valueText.setText(String.format(getString(R.string.schedule_text), interval));
		
		findViewById(R.id.schedule_setting).setOnClickListener(new ScheduleSettingListener(this));
	}

}
