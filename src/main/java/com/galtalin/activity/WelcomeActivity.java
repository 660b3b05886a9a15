/*
 * Runs the launch screen. A preference flag keyed by the app version code chooses between a
 * two-page pager on a version's first run and a fading splash otherwise. Both paths end in
 * showNext, which clears the flag and opens the main or register screen.
 */
package com.galtalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.alnora.adapter.ViewPagerAdapter;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.UserInfoHolder;
import com.galtalin.main.AdManager;
import com.galtalin.main.UserManager;

public class WelcomeActivity extends Activity {
    private String firstRunKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the package lookup throws, the version code stays 0 and the key becomes "f_0".
        // Version 12 gives "f_12", so each new version counts as a first run again.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Throwable e) {
        }
        firstRunKey = "f_" + versionCode;

        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // The flag defaults to true, so a key never written means first run; only a stored false
        // leads to the splash path.
        if (!prefs.getBoolean(firstRunKey, true)) {
            View splashScreen = View.inflate(this, R.layout.welcome, null);
            setContentView(splashScreen);

            final TxApplication app = (TxApplication) getApplication();
            final UserInfoHolder userInfo = app.getUserInfoDb();
            // The splash path uploads the avatar, resets daily stats and starts ads, then fades
            // the splash from 0.3 to full opacity over 3000 ms; the fade's end calls showNext.
            UserManager.uploadAvatar(userInfo);
            UserManager.resetDailyStats(app);
            AdManager.initAds(this);

            final AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimation.setDuration(3000);
            alphaAnimation.setAnimationListener(new WelcomeAnimationListener(this));
            splashScreen.startAnimation(alphaAnimation);
        } else {
            setContentView(R.layout.welcome_first);
            final ViewPager viewPager = findViewById(R.id.viewpager);
            final ViewPagerAdapter adapter = new ViewPagerAdapter(this,
                    findViewById(R.id.dot_container), new int[] {R.id.page_one,
                            R.id.page_two});
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this, adapter));
        }
    }

    public void showNext(View view) {
        // The flag is written with commit, which saves synchronously before navigating, so the
        // pager is not shown again for this version.
        final SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putBoolean(firstRunKey, false);
        editor.commit();

        final TxApplication app = (TxApplication) getApplication();
        final UserInfoHolder userInfo = app.getUserInfoDb();
        final String token = userInfo.getToken();

        // A non-blank token leads to the main screen, while a null or all-space token leads to
        // registration; either way this activity then finishes.
        if (token != null && token.trim().length() > 0) {
            final Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            final Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }

        finish();
    }
}
