/*
 * Tests MainActivity's frame: the four tabs, the update prompt, the help overlay and the
 * background photo flow. open() and showTab() are package-visible because MainTabsTest reuses
 * them, and both drain the main looper so posted fragment work has run before views are looked up.
 * The background test drives the whole chain by hand: the menu choice, the pick result, the crop
 * result, then the drawable and the stored path.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;

import com.alnora.util.ImageFiles;
import com.galtalin.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void showTab(MainActivity activity, int tab) {
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourTabsShowTheirScreens() {
        MainActivity activity = open();
        FragmentTabHost host = activity.findViewById(android.R.id.tabhost);
        // Tags and view ids are parallel arrays in tab order; finding each id shows that tab's
        // fragment content is attached.
        String[] tags = { "tab_my_lesson", "tab_top_list", "tab_my_info", "tab_more" };
        int[] views = { R.id.listview, R.id.rank_list, R.id.share_btn, R.id.wrong_words_count };
        for (int tab = 0; tab < 4; tab++) {
            showTab(activity, tab);
            assertEquals(tags[tab], host.getCurrentTabTag());
            assertNotNull(activity.findViewById(views[tab]));
        }
    }

    @Test
    public void newerVersionOpensTheUpdatePrompt() {
        // Checked first, so the dialog found below can only come from opening the activity.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Set before open() and cleared in finally, so a failing assertion cannot leave the newer
        // version visible to later tests.
        System.setProperty("stub.update.version", "99");
        try {
            MainActivity activity = open();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.update_title), shadowOf(prompt).getTitle());
        } finally {
            System.clearProperty("stub.update.version");
        }
    }

    @Test
    public void helpOverlayShowsAndHidesOnTap() {
        MainActivity activity = open();
        View help = activity.findViewById(R.id.help_group);
        activity.showHelp(null);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        // Hiding uses INVISIBLE, not GONE, so the overlay keeps its place in the layout.
        assertEquals(View.INVISIBLE, help.getVisibility());
    }

    @Test
    public void backgroundPhotoIsPickedCroppedShownAndKept() throws Exception {
        MainActivity activity = open();
        showTab(activity, 2);
        activity.findViewById(R.id.background_view).performClick();
        // The dialog fragment is added through a transaction that runs only when the looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("set_background");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked content Uri answers the pick request, and the activity then starts a crop
        // whose output extra points at the background file.
        activity.onActivityResult(2003, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        File background = ImageFiles.getFile(activity, "background");
        assertEquals(Uri.fromFile(background), crop.getParcelableExtra("output"));

        // Writes a 6 by 3 PNG where the crop output goes, then reports the crop's request as done.
        try (FileOutputStream out = new FileOutputStream(background)) {
            Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(2005, Activity.RESULT_OK, null);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.background_view)).getDrawable();
        // Width 6 shows the drawable was decoded from that file.
        assertEquals(6, shown.getBitmap().getWidth());
        assertEquals(background.getAbsolutePath(), Screens.app().getUserInfoDb().getUserInfo().optString("background"));
    }
}
