/*
 * Tests the settings screen and the event text screen. Brush style and colour, answer display and
 * interval each open a chooser; the dialog's effect is then checked both in the app's stored
 * settings and in the text on the screen. Choosers shown as DialogFragments are found by tag, and
 * the interval dialog is taken from ShadowDialog.
 */
package com.galtalin.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galtalin.R;
import com.galtalin.activity.MySettingActivity;
import com.galtalin.activity.PublishEventActivity;
import com.galtalin.view.SetBrushDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen and the event text. */
public class SettingsScreensTest extends TxScreenTest {

	/**
	 * The idle commits the pending fragment transaction; without it findFragmentByTag would return
	 * null. The tag doubles as the failure message.
	 */
	static AlertDialog dialog(MySettingActivity screen, String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment fragment = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
		assertNotNull(tag, fragment);
		return (AlertDialog) fragment.getDialog();
	}

	@Test
	public void eachSettingOpensItsChooser() {
		MySettingActivity screen = open(MySettingActivity.class);
		assertEquals(app().getString(R.string.title_setting), title(screen));
		// The shown style name is the entry at the stored style index in getBrushStyleNames.
		assertEquals(SetBrushDialog.getBrushStyleNames(app())[app().getBrushSettings().getStyleIndex()], text(screen, R.id.brush_style_value));
		screen.findViewById(R.id.brush_setting).performClick();
		// List item 2 picks the style whose name is settings_brush_brush.
		dialog(screen, "set_brush").getListView().performItemClick(null, 2, 2);
		assertEquals(app().getString(R.string.settings_brush_brush), text(screen, R.id.brush_style_value));
		screen.findViewById(R.id.color_setting).performClick();
		// The colour picker is the dialog's custom view.
		View picker = shadowOf(dialog(screen, "set_brush_color")).getView();
		// A down and up at (0, 0) picks the colour at that point; the check compares with whatever
		// colour was stored, not with a fixed value.
		long now = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(app().getBrushSettings().getColor(),
				((ColorDrawable) screen.findViewById(R.id.brush_color_value).getBackground()).getColor());

		// Answers show by default; turning them off asks first.
		assertEquals(app().getString(R.string.option_for_test_show_answer), text(screen, R.id.show_answer_text));
		// Turning answers off opens the not_show_answer confirmation first.
		screen.findViewById(R.id.show_answer_setting).performClick();
		dialog(screen, "not_show_answer").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(app().getUserPrefs().isShowAnswer());
		assertEquals(app().getString(R.string.option_for_test_dont_show_answer), text(screen, R.id.show_answer_text));
		// Turning answers back on sets the flag at once, with no dialog.
		screen.findViewById(R.id.show_answer_setting).performClick();
		assertTrue(app().getUserPrefs().isShowAnswer());

		// The interval dialog is not a fragment, so it is read as the latest dialog shown.
		screen.findViewById(R.id.schedule_setting).performClick();
		AlertDialog interval = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's only view is the EditText for seconds.
		EditText seconds = (EditText) shadowOf(interval).getView();
		seconds.setText("8");
		interval.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The 8 seconds typed are stored as 8000 ms, while the screen text shows 8.
		assertEquals(8000, app().getUserPrefs().getInterval());
		assertEquals(app().getString(R.string.schedule_text, 8), text(screen, R.id.schedule_text));
	}

	@Test
	public void eventTextIsKeptOnConfirmAndShownAgain() {
		PublishEventActivity publish = open(PublishEventActivity.class);
		assertEquals(app().getString(R.string.title_publish_event), title(publish));
		((EditText) publish.findViewById(R.id.event_content)).setText("Dictation at noon");
		// Confirm keeps the text and finishes, and a new visit shows it again.
		publish.findViewById(R.id.right_button).performClick();
		assertTrue(publish.isFinishing());
		assertEquals("Dictation at noon", text(open(PublishEventActivity.class), R.id.event_content));
	}
}
