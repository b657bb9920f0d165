package com._65.sdk.utils;

import com._65.sdk._65Application;
import com._65.sdk._65SDK;

import org.json.JSONObject;

/**
 * Handles the server's login reply: on "code":"0" it keeps the reply's uid (s_uid) and username
 * (the channel uid) and gives the game 4 with the reply; otherwise 5.
 */
public class AsynTaskDelegateBase implements AsynTaskDelegate {

	@Override
	public void execute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("0".equals(json.optString("code"))) {
				SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
				helper.setUserUId(_65Application.getInstance(), json.optString("uid"));
				helper.setUserChannelId(_65Application.getInstance(), json.optString("username"));
				_65SDK.getInstance().onLoginResult(4, result);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		_65SDK.getInstance().onLoginResult(5, "login failed");
	}
}
