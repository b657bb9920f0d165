/*
 * Forwards the game's login, logout, switch, exit and role data calls to the m7723DK singleton,
 * using the Activity passed at construction.
 */
package com._65.sdk;

import android.app.Activity;

public class m7723User extends _65UserAdapter{

	private Activity activity;
	private String[] supportedMethods = {"login","exit","logout"};
	public m7723User(Activity context) {
		this.activity = context;
		// Building this object initializes the channel SDK with the current _65SDK parameters, so
		// it must exist before any forwarded call.
		m7723DK.getInstance().initSDK(context, _65SDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}

	@Override
	public String get65Uid() {
		return null;
	}
	@Override
	public void login() {
		m7723DK.getInstance().login(activity);
	}

	@Override
	public void switchLogin() {
		m7723DK.getInstance().switchLogin();
	}
	@Override
	public void logout() {
		m7723DK.getInstance().logout(activity);
	}



	@Override
	public void submitExtraData(UserExtraData data) {
		m7723DK.getInstance().submitExtraData(data);
	}

	@Override
	public void exit() {
		m7723DK.getInstance().exit();
	}
}
