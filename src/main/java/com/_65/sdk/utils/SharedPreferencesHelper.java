/*
 * Reads and writes two strings in the private preferences file _65sdk, through whatever Context
 * the caller passes. Mind the key names: s_uid holds the server uid, while the key uid holds the
 * channel uid.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the server's uid (s_uid) and the channel uid of the player who logged in last.
 */
public class SharedPreferencesHelper {

	private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

	public static SharedPreferencesHelper getInstance() {
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("_65sdk", Context.MODE_PRIVATE);
	}

	public String getUserUId(Context context) {
		// Gives an empty string, not null, before the first login.
		return prefs(context).getString("s_uid", "");
	}

	public void setUserUId(Context context, String uid) {
		// apply writes to disk in the background, but the next get already sees the new value.
		prefs(context).edit().putString("s_uid", uid).apply();
	}

	public String getUserChannelId(Context context) {
		return prefs(context).getString("uid", "");
	}

	public void setUserChannelId(Context context, String uid) {
		prefs(context).edit().putString("uid", uid).apply();
	}
}
