/*
 * Every accessor reads or writes one key of the same SharedPreferences file, and every setter
 * commits with apply. apply updates the in-memory values at once and writes to disk in the
 * background, so a read right after a setter returns sees the new value. Strings go through the
 * put helper, while the booleans and the interval use their typed editor calls.
 */
package com.galtalin.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in session and the per-user settings of the TxFragmentActivity screens, kept in the
 * shared preferences file "user_prefs". The interval is in milliseconds.
 */
public final class UserPrefs {

	private final SharedPreferences prefs;

	public UserPrefs(Context context) {
		prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public String getToken() {
		// Returns an empty string, not null, until a token has been set.
		return prefs.getString("token", "");
	}

	public void setToken(String token) {
		put("token", token);
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean("logged_in", false);
	}

	public void setLoggedIn(boolean loggedIn) {
		prefs.edit().putBoolean("logged_in", loggedIn).apply();
	}

	public String getAccount() {
		// null until CreateOrderCallback stores an account after an order is created.
		return prefs.getString("account", null);
	}

	public void setAccount(String account) {
		put("account", account);
	}

	public String getUserId() {
		return prefs.getString("user_id", null);
	}

	public void setUserId(String userId) {
		put("user_id", userId);
	}

	public void setName(String name) {
		put("name", name);
	}

	public void setMobile(String mobile) {
		put("mobile", mobile);
	}

	public String getEventText() {
		return prefs.getString("event_text", "");
	}

	public void setEventText(String eventText) {
		put("event_text", eventText);
	}

	public void setAvatarPath(String path) {
		put("avatar", path);
	}

	// Answers are shown until the user turns them off.
	public boolean isShowAnswer() {
		return prefs.getBoolean("show_answer", true);
	}

	public void setShowAnswer(boolean showAnswer) {
		prefs.edit().putBoolean("show_answer", showAnswer).apply();
	}

	public int getInterval() {
		// 5000 ms when never set, which the schedule setting shows as 5 seconds.
		return prefs.getInt("interval", 5000);
	}

	public void setInterval(int interval) {
		prefs.edit().putInt("interval", interval).apply();
	}

	/**
	 * The avatar path, name and mobile under the keys "avatar", "name" and "mobile", for binding.
	 */
	public JSONObject getUserInfo() {
		JSONObject info = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so an unset field is left out of
			// the result rather than held as null.
			info.put("avatar", prefs.getString("avatar", null));
			info.put("name", prefs.getString("name", null));
			info.put("mobile", prefs.getString("mobile", null));
		} catch (JSONException e) {
			// put fails only for a null key
		}
		return info;
	}
}
