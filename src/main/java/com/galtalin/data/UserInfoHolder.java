package com.galtalin.data;

import com.alnora.storage.Storage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the "user_info" entry in storage, with an in-memory copy that is filled lazily.
 */
public final class UserInfoHolder {
	private Storage storage;
	// Cached copy of the stored user info, loaded lazily.
	private JSONObject userInfo;

	public UserInfoHolder(Storage storage) {
		this.storage = storage;
	}

	public final String getId() {
		return getUserInfo().optString("_id");
	}

	public final String getAvatar() {
		return getUserInfo().optString("avatar");
	}

	public final String getToken() {
		return getUserInfo().optString("token");
	}

	public final int getTotalScore() {
		return getUserInfo().optInt("total_score");
	}

	public final int getTotalDiamond() {
		return getUserInfo().optInt("total_diamond");
	}

	public final int getTotalStar() {
		return getUserInfo().optInt("total_star");
	}

	public final JSONObject getUserInfo() {
		// Read from storage and lazy cache it when necessary.
		if (userInfo == null) {
			// While storage returns null, every call reads storage again.
			userInfo = storage.get("user_info");
		}
		return userInfo;
	}

	public final void setUserInfo(JSONObject userInfo) {
		//Write directly to storage and reset cache.
		storage.put("user_info", userInfo);
		// Clearing the cache makes the next read reload from storage instead of keeping the passed
		// object.
		this.userInfo = null;
	}

	public final void putValue(String key, Object value) {
		// Store both in storage and in the cached copy.
		storage.put("user_info", key, value);
		// Updating the cached copy keeps reads in step without a reload. On a JSON error only
		// storage is updated.
		try {
			getUserInfo().put(key, value);
		} catch (JSONException e) {
		}
	}
}
