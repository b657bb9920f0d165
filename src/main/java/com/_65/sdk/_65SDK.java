/*
 * A process-wide singleton holding one listener and one activity callback; each setter replaces
 * the previous one. Every result method passes its code and message unchanged to the listener, so
 * the game tells events apart only by code. Any result reported while no listener is set is
 * dropped.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * The game's entry: hands the adapter's results to the game's listener and the game's lifecycle
 * to the adapter's activity callback.
 */
public class _65SDK {

	private static final _65SDK instance = new _65SDK();

	private I65SDKListener listener;
	private IActivityCallback activityCallback;

	public static _65SDK getInstance() {
		return instance;
	}

	public SDKParams getSDKParams() {
		// Rereads the config on each call through the Application instance, so _65Application must
		// already have been created.
		return PluginFactory.getInstance().getSDKParams(_65Application.getInstance());
	}

	public void setSDKListener(I65SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(IActivityCallback callback) {
		this.activityCallback = callback;
	}

	public void onResume(Activity activity) {
		// With no callback set, each lifecycle call does nothing.
		if (activityCallback != null) {
			activityCallback.onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onPause(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onDestroy(activity);
		}
	}

	public void onInitResult(int code, String msg) {
		onResult(code, msg);
	}

	public void onLoginResult(int code, String msg) {
		onResult(code, msg);
	}

	public void onLogoutResult(int code, String msg) {
		onResult(code, msg);
	}

	public void onSwitchAccount(int code, String msg) {
		onResult(code, msg);
	}

	public void onAntiAddiction(int code, String msg) {
		onResult(code, msg);
	}

	public void onPayResult(int code, String msg) {
		onResult(code, msg);
	}

	private void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}
}
