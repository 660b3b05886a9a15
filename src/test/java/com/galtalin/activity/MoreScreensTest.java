/*
 * Tests the screens reached from the More tab: the wrong-word list, the brush settings, the
 * server's question list, and the plain pages whose back button finishes them. find() searches a
 * dialog's view tree for the first view of a given class, which is how the colour picker inside
 * its dialog is reached. The picker is used only after the activity has been recreated.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.paint.BrushSettings;
import com.alnora.view.ColorPickerView;
import com.galtalin.R;
import com.galtalin.data.ServerTestBase;
import com.galtalin.data.WrongWordRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first with the root checked first; returns the first match in child order, or null
     * when the subtree has none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void wrongWordsShowTheEmptyStateOrTheListThatDeletesAndClears() {
        // Built before any word is added, so it shows the empty state.
        MoreWrongWordsActivity empty = Robolectric.buildActivity(MoreWrongWordsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());
        assertEquals(empty.getString(R.string.no_wrong_word_title), text(empty, R.id.tips_title));

        WrongWordRepository words = Screens.app().getWrongWordDb();
        // Each call makes one entry however many characters it holds, so two calls give two rows.
        words.addWrongWord(new String[] { "大", "人" }, new String[] { "太", "人" });
        words.addWrongWord(new String[] { "山" }, new String[] { "出" });
        MoreWrongWordsActivity activity = Robolectric.buildActivity(MoreWrongWordsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wrong_words_list);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping a row opens a confirmation tagged delete_word, which Screens.confirm answers;
        // the store and the list then hold one entry each.
        list.performItemClick(null, 0, 0);
        Screens.confirm(activity, "delete_word");
        assertEquals(1, words.getWrongWordCount());
        assertEquals(1, list.getAdapter().getCount());
        activity.findViewById(R.id.clear_button).performClick();
        Screens.confirm(activity, "clear_words");
        assertEquals(0, words.getWrongWordCount());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void settingsChangeTheBrushStyleAndColour() {
        ActivityController<MoreSettingActivity> screen = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        MoreSettingActivity activity = screen.get();
        BrushSettings brush = Screens.app().getBrushSettings();
        activity.findViewById(R.id.brush_style).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment styles = (DialogFragment) activity.getFragmentManager().findFragmentByTag("set_brush");
        ((AlertDialog) styles.getDialog()).getListView().performItemClick(null, 2, 2);
        // Item 2 of the style list sets index 2, whose label is the brush style name shown on the
        // screen.
        assertEquals(2, brush.getStyleIndex());
        assertEquals(activity.getString(R.string.settings_brush_brush), text(activity, R.id.brush_style_value));

        // Kept so the check can show that the picker tap changed the colour.
        int before = brush.getColor();
        activity.findViewById(R.id.brush_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity = screen.recreate().get(); // turning the device rebuilds the open picker
        DialogFragment colours = (DialogFragment) activity.getFragmentManager().findFragmentByTag("set_brush_color");
        // After recreate, the dialog fragment is looked up in the new activity's fragment manager,
        // and the picker inside it is found by type.
        View picker = find(colours.getDialog().getWindow().getDecorView(), ColorPickerView.class);
        long now = SystemClock.uptimeMillis();
        // A touch at the picker's top-left corner picks the colour there, which must differ from
        // the earlier one.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Fetched again, so the check reads the colour as stored after the tap.
        brush = Screens.app().getBrushSettings();
        assertNotEquals(before, brush.getColor());
        // The swatch beside the setting must show the same colour as its background.
        assertEquals(brush.getColor(), ((ColorDrawable) activity.findViewById(R.id.brush_color_value).getBackground()).getColor());
    }

    @Test
    public void questionsComeNumberedFromTheServer() throws Exception {
        MoreQuestionActivity activity = Robolectric.buildActivity(MoreQuestionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.question_list);
        // The rows arrive from the server after the screen opens, so the test waits for exactly
        // three.
        ServerTestBase.waitFor(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
        // Each row's text is the question prefixed by its 1-based number and a dot.
        assertEquals("1. 怎么添加课程？", ((TextView) list.getChildAt(0).findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void recommendNamesTheUserAndThePlainPagesGoBack() {
        // putValue sets one field of the stored user info, and the recommend title formats that
        // name in.
        Screens.app().getUserInfoDb().putValue("name", "小明");
        MoreRecommendActivity recommend = Robolectric.buildActivity(MoreRecommendActivity.class).setup().get();
        assertEquals(recommend.getString(R.string.recommend_title, "小明"), text(recommend, R.id.title));
        for (Class<? extends com.alnora.AwtFragmentActivity> page : new Class[] { MoreRecommendActivity.class,
                MoreAboutActivity.class, MoreAccountActivity.class, MoreChargeActivity.class }) {
            com.alnora.AwtFragmentActivity activity = Robolectric.buildActivity(page).setup().get();
            // btnBack with a null view must finish each page.
            activity.btnBack(null);
            assertTrue(activity.isFinishing());
        }
    }
}
