package com.galtalin;

import android.content.Intent;
import android.net.Uri;

import com.alnora.AwtFragmentActivity;
import com.alnora.network.NetworkLoader;
import com.c.a.a.v;
import com.galtalin.activity.WelcomeActivity;
import com.galtalin.model.UserPrefs;
import com.galtalin.net.RequestCallback;

/**
 * Base for signed-in screens. Requests carry the session token, and a signed-out state sends the
 * user back to the welcome screen.
 */
public class TxFragmentActivity extends AwtFragmentActivity {

	// Appends the session token as the "t" query parameter.
	private String signUrl(String url) {
		return Uri.parse(url).buildUpon().appendQueryParameter("t", getPrefs().getToken()).build().toString();
	}
	
	/**
	 * When not logged in, this logs out and sends nothing, so the callback never runs.
	 */
	public final void postRequest(String url, v postParams, RequestCallback callback) {
		if (!getPrefs().isLoggedIn()) {
			logout();
			return;
		}
		
		url = signUrl(url);
		
		NetworkLoader.getInstance().post(url, null, postParams, callback);
	}
	
	public final void getRequest(String url, RequestCallback callback) {
		// A GET here is a post with no parameters.
		postRequest(url, null, callback);
	}
	
	/**
	 * Same login check and token as postRequest, but the request goes through sendRequest instead
	 * of NetworkLoader directly.
	 */
	public final void postSignedRequest(String url, v postParams, RequestCallback callback) {
		if (!getPrefs().isLoggedIn()) {
			logout();
			return;
		}
		
		url = signUrl(url);
		
		sendRequest(url, postParams, callback);
	}
	
	public final UserPrefs getPrefs() {
		return ((TxApplication)getApplication()).getUserPrefs();
	}
	
	// Clears the session and returns to the welcome screen in a fresh task.
	public final void logout() {
		TxApplication app = (TxApplication) this.getApplication();
		UserPrefs prefs = getPrefs();
		prefs.setLoggedIn(false);
		prefs.setAccount(null);
		prefs.setUserId(null);
		prefs.setName(null);
		prefs.setMobile(null);
		prefs.setEventText("");
		
		app.clearUserData();
		
		Intent intent = new Intent(this, WelcomeActivity.class);
		// CLEAR_TASK drops every activity in the task, so Back cannot return to a signed-in
		// screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	startActivity(intent);
	}
}
