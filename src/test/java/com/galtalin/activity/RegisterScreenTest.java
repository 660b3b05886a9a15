/*
 * Tests the register screen. A blank name is refused locally with a hint toast, a new name
 * registers and opens MainActivity with a stored token, a repeated name is refused by the server,
 * and a cropped avatar is shown and its path kept. submit() builds a fresh screen on each call,
 * types the name and clicks submit.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.util.ImageFiles;
import com.galtalin.R;
import com.galtalin.data.ServerTestBase;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    private static RegisterActivity submit(String name) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.nick_name)).setText(name);
        activity.findViewById(R.id.button_submit).performClick();
        return activity;
    }

    @Test
    public void emptyNameGivesTheHint() throws Exception {
        // Two spaces count as an empty name, so only the hint toast appears and no screen is
        // started.
        RegisterActivity activity = submit("  ");
        assertEquals(activity.getString(R.string.nick_name_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nameRegistersThenTakenNameIsRefused() throws Exception {
        RegisterActivity activity = submit("小红");
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(activity).getComponent().getClassName());
        // A non-empty token shows the server's reply was stored locally.
        assertFalse(Screens.app().getUserInfoDb().getToken().isEmpty());

        RegisterActivity again = submit("小红");
        Button button = again.findViewById(R.id.button_submit);
        // Waits until the button is enabled, which the test takes as the server's refusal having
        // been handled; only then is the toast checked.
        ServerTestBase.waitFor(button::isEnabled);
        assertTrue(button.isEnabled());
        assertEquals(again.getString(R.string.nick_name_exist), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void croppedAvatarIsShownAndKept() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With a null view, setAvatar opens the set_avatar dialog once the looper has run its
        // fragment transaction.
        activity.setAvatar(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("set_avatar"));
        String path = ImageFiles.getFile(activity, "avatar").getAbsolutePath();
        // Writes a 4 by 4 PNG at the avatar file, where the crop result goes, then reports request
        // 2002 as done.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(2002, Activity.RESULT_OK, null);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.avatar_view)).getDrawable();
        // Width 4 shows the drawable came from that file, and the stored avatar path must equal
        // it.
        assertEquals(4, shown.getBitmap().getWidth());
        assertEquals(path, Screens.app().getUserInfoDb().getAvatar());
    }
}
