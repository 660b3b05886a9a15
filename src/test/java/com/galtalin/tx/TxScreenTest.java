/*
 * Helpers shared by the screen tests: reaching the application, opening an activity through
 * Robolectric, reading TextView text, and registering a user at the test server. signIn writes the
 * user into UserInfoDb and UserPrefs, which screens opened afterwards read to see a signed-in
 * user.
 */
package com.galtalin.tx;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.ServerTestBase;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Base of the TxFragmentActivity screen tests: opening a screen, reading it, signing in. */
public abstract class TxScreenTest extends ServerTestBase {

	static TxApplication app() {
		return (TxApplication) RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setClass points the intent at the screen, so tests can pass a bare Intent that carries
		// only extras.
		return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	static String text(Activity activity, int id) {
		// String.valueOf turns the CharSequence into a String for assertEquals.
		return String.valueOf(((TextView) activity.findViewById(id)).getText());
	}

	static String title(Activity activity) {
		// These screens share a header_text view, which holds their title.
		return text(activity, R.id.header_text);
	}

	/** Registers a user at the server, keeps it as the device's user and signs the screens in. */
	static JSONObject signIn(String name) throws Exception {
		// The name goes into the query as given; callers pass letters and digits only.
		try (InputStream in = new URL(server.getUrl() + "/register?name=" + name).openStream()) {
			// The reply must carry token and _id; getString throws JSONException if either is
			// missing, which fails the test.
			JSONObject user = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			app().getUserInfoDb().setUserInfo(user);
			app().getUserPrefs().setToken(user.getString("token"));
			app().getUserPrefs().setUserId(user.getString("_id"));
			// The logged-in flag is set last, after the token and id it goes with.
			app().getUserPrefs().setLoggedIn(true);
			return user;
		}
	}
}
