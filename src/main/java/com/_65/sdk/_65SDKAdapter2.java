/*
 * initSDK stores ctype, gid, loginUrl and roleUrl, then calls the subclass's parseSDKParams and
 * initSDK(Activity) in that order, so both can use those fields. subRoleMsg reuses gid, ctype and
 * roleUrl, together with the s_uid saved at login, to report a role.
 */
package com._65.sdk;

import android.app.Activity;
import android.util.Log;

import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the channel adapters: reads the parameters shared by all channels, then lets the
 * adapter read its own and start its channel SDK.
 */
public abstract class _65SDKAdapter2 {

	public static final String cver = "v1";

	protected String ctype;
	protected String gid;
	protected String loginUrl;
	private String roleUrl;

	/**
	 * This must run before subRoleMsg; otherwise that call sends null gid and ctype to a null
	 * roleUrl.
	 */
	public void initSDK(Activity activity, SDKParams params) {
		ctype = params.getString("ctype");
		gid = params.getString("gid");
		loginUrl = params.getString("loginUrl");
		roleUrl = params.getString("roleUrl");
		parseSDKParams(params);
		initSDK(activity);
	}

	protected abstract void parseSDKParams(SDKParams params);

	protected abstract void initSDK(Activity activity);

	public abstract void login(Activity context);

	public abstract void pay(Activity context, PayParams params);

	public abstract void onAntiAddiction();

	public abstract void logout(Activity context);

	public abstract void switchLogin();

	public abstract void exit();

	public abstract void submitExtraData(UserExtraData data);

	public abstract void hideSdkFloatWindow();

	public abstract void showSdkFloatWindow();

	/**
	 * Posts the role to the server's roleUrl.
	 */
	public void subRoleMsg(UserExtraData data) {
		Map<String, String> map = new HashMap<>();
		map.put("roleid", data.getRoleID());
		map.put("rolename", data.getRoleName());
		// The int server ID goes as text; for example 3 becomes "3".
		map.put("serverid", data.getServerID() + "");
		map.put("servername", data.getServerName());
		// The server uid stored at login, or an empty string if no login has been stored.
		map.put("s_uid", SharedPreferencesHelper.getInstance().getUserUId(_65Application.getInstance()));
		map.put("gid", gid);
		map.put("ctype", ctype);
		// The request runs off the main thread, and its reply, or null on failure, is only logged,
		// so the game gets no result code for it.
		new ReqTask(new AsynTaskDelegate() {
			@Override
			public void execute(String result) {
				Log.d("_65SDKAdapter2", "subRoleMsg: " + result);
			}
		}, map, roleUrl).execute();
	}
}
