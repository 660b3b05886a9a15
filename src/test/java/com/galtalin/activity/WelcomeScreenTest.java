/*
 * Checks both ways out of the welcome screen. On a first run it shows a two-page intro whose
 * second page leads to registration. On a later run it goes straight to the main screen. The later
 * run is set up before the activity is built: the first-run flag for the current version code is
 * written as false in the welcome screen's shared preferences, and the user is given a token.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.galtalin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Test
    public void firstRunShowsTwoIntroPagesThenRegistration() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.dot_container)).getChildCount());
        // The second page is made current before the click, because the button clicked is the
        // second child of page_two.
        pager.setCurrentItem(1);
        ((ViewGroup) activity.findViewById(R.id.page_two)).getChildAt(1).performClick();
        // nextStarted polls, so the check also holds if the screen starts registration only after
        // some delay.
        assertEquals(RegisterActivity.class.getName(), Screens.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void laterRunShowsSplashThenMainScreenWithToken() throws Exception {
        Context context = Screens.app();
        // The flag's key includes versionCode, so the version is read from the package manager
        // instead of being written into the test.
        int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        context.getSharedPreferences("activity.WelcomeActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("f_" + version, false).commit();
        // The user also gets a token before the screen starts, matching the test's name.
        Screens.app().getUserInfoDb().putValue("token", "abc");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(activity).getComponent().getClassName());
    }
}
