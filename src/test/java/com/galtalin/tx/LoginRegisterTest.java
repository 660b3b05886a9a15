/*
 * Tests sign-in and the three-step registration. Login relies on a user that signIn stored
 * earlier; registration passes its state from step to step through UserPrefs. Each step is opened
 * directly, and the intent it starts is only checked.
 */
package com.galtalin.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.activity.LoginActivity;
import com.galtalin.activity.Register1Activity;
import com.galtalin.activity.Register2Activity;
import com.galtalin.activity.Register3Activity;
import com.galtalin.model.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Signing in, and the three registration steps. */
public class LoginRegisterTest extends TxScreenTest {

	/**
	 * getNextStartedActivity removes the intent from the queue, so each call returns the class
	 * name of the next activity started.
	 */
	static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginSignsInTheDeviceUserWithTheMobile() throws Exception {
		JSONObject user = signIn("login" + System.nanoTime());
		// Keeps the stored user and token but marks the device as signed out, so the login screen
		// has to sign in again.
		app().getUserPrefs().setLoggedIn(false);
		LoginActivity login = open(LoginActivity.class);
		assertEquals(app().getString(R.string.title_login), title(login));
		// With the mobile empty the login stops at a toast and the device stays signed out.
		login.findViewById(R.id.login).performClick();
		assertEquals(app().getString(R.string.input_mobile_hint), ShadowToast.getTextOfLatestToast());
		assertFalse(app().getUserPrefs().isLoggedIn());

		((TextView) login.findViewById(R.id.mobile)).setText("13800000000");
		// With a mobile entered, the stored token becomes the prefs token and the mobile is
		// written into the user info.
		login.findViewById(R.id.login).performClick();
		UserPrefs prefs = app().getUserPrefs();
		assertTrue(prefs.isLoggedIn());
		assertEquals(user.getString("token"), prefs.getToken());
		assertEquals("13800000000", prefs.getUserInfo().getString("mobile"));
		assertTrue(login.isFinishing());
		// The next visit prefills the mobile.
		assertEquals("13800000000", text(open(LoginActivity.class), R.id.mobile));
	}

	@Test
	public void registrationStepsLeadToASignedInUser() throws Exception {
		// Registration starts with no signIn, from an empty user.
		Register1Activity step1 = open(Register1Activity.class);
		assertEquals(app().getString(R.string.title_regoster), title(step1));
		((TextView) step1.findViewById(R.id.name)).setText("Lin");
		// Step one writes the name into the user info before it moves on to step two.
		step1.findViewById(R.id.next).performClick();
		assertEquals(Register2Activity.class.getName(), next(step1));
		assertEquals("Lin", app().getUserPrefs().getUserInfo().getString("name"));

		// Each step opens as a new screen and reads what the earlier steps kept in UserPrefs.
		Register2Activity step2 = open(Register2Activity.class);
		((TextView) step2.findViewById(R.id.mobile)).setText("13900000000");
		step2.findViewById(R.id.next).performClick();
		assertEquals(Register3Activity.class.getName(), next(step2));

		Register3Activity step3 = open(Register3Activity.class);
		// The last step disables its button on click and leaves the device signed in with the
		// mobile from step two.
		step3.findViewById(R.id.next).performClick();
		assertFalse(step3.findViewById(R.id.next).isEnabled());
		assertTrue(app().getUserPrefs().isLoggedIn());
		assertEquals("13900000000", app().getUserPrefs().getUserInfo().getString("mobile"));
	}
}
