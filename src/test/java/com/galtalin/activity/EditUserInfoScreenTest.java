/*
 * Seeds the stored user info, opens the edit screen and checks that the name field shows it. It
 * then checks that submit saves the edited name while keeping the token, which has no field on the
 * form, and that going back also saves.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galtalin.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Test
    public void fieldsShowTheUserAndAreSavedOnSubmitAndOnBack() throws Exception {
        Screens.app().getUserInfoDb().setUserInfo(new JSONObject().put("name", "小明").put("city", "北京").put("token", "t"));
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.nick_name);
        assertEquals("小明", name.getText().toString());
        name.setText("小红");
        // The click handlers are called directly with a null view, so they must not depend on
        // their argument.
        activity.submit(null);
        assertEquals(activity.getString(R.string.save_info_success), ShadowToast.getTextOfLatestToast());
        JSONObject saved = Screens.app().getUserInfoDb().getUserInfo();
        assertEquals("小红", saved.optString("name"));
        assertEquals("t", saved.optString("token"));

        ((TextView) activity.findViewById(R.id.school)).setText("一小");
        // There is no submit here: the school typed above reaches storage only through btnBack.
        activity.btnBack(null);
        assertEquals("一小", Screens.app().getUserInfoDb().getUserInfo().optString("school"));
    }
}
