/*
 * Tests the charge screen against the test server. A signed-in user types an account into the
 * field with id amount and picks an amount; confirming posts the order, keeps the button disabled
 * until the reply, then saves the account in the user prefs. The screen also checks for an empty
 * account and for a signed-out user.
 */
package com.galtalin.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.activity.ChargeActivity;
import com.galtalin.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Charging: the chosen amount goes to /create_order with the account. */
public class ChargeScreenTest extends TxScreenTest {

	@Test
	public void orderIsPostedAndTheAccountKept() throws Exception {
		// The nanoTime suffix gives each run a new user name at the server.
		signIn("charge" + System.nanoTime());
		ChargeActivity charge = open(ChargeActivity.class);
		((TextView) charge.findViewById(R.id.amount)).setText("pay@example.org");
		((RadioButton) charge.findViewById(R.id.amount_five_hundred)).setChecked(true);
		TextView confirm = (TextView) charge.findViewById(R.id.right_button);
		// Confirming disables the button while the order is posted.
		confirm.performClick();
		// The button is enabled again only when the server reply has been handled, so the prefs
		// are read after the save.
		waitFor(confirm::isEnabled);
		assertEquals("pay@example.org", app().getUserPrefs().getAccount());
		// The next visit shows the kept account.
		assertEquals("pay@example.org", text(open(ChargeActivity.class), R.id.amount));
	}

	@Test
	public void emptyAccountGivesItsToast() throws Exception {
		signIn("empty" + System.nanoTime());
		ChargeActivity charge = open(ChargeActivity.class);
		TextView confirm = (TextView) charge.findViewById(R.id.right_button);
		// With the account empty no order is sent: a toast appears and the button stays enabled.
		confirm.performClick();
		assertEquals(app().getString(R.string.empty_amount_hint), ShadowToast.getTextOfLatestToast());
		assertTrue(confirm.isEnabled());
	}

	@Test
	public void signedOutUserIsSentToTheWelcomeScreen() {
		// Without signIn there is no logged-in user, so the screen sends the user to
		// WelcomeActivity at once.
		ChargeActivity charge = open(ChargeActivity.class);
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
	}
}
