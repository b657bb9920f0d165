// Stand-in for the 7723 channel SDK's manager (a sign-in and billing service that can't be had
// here): called members only. Whoever drives it sets the account that signs in and whether pay
// goes through.
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnLogoutListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

public class TTWSDKManager {

	private static final String TAG = "TTWSDKManager";

	/** The account that signs in; null: the login fails. */
	public static LogincallBack account;
	/** Whether the pay screen answers paid; unpaid unless a test sets it. */
	public static boolean paid;

	public static TTWSDKManager getInstance(Context context) {
		return new TTWSDKManager();
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void showLogin(Context context, boolean autoLogin, OnLoginListener listener) {
		if (account != null) {
			listener.loginSuccess(account);
		} else {
			listener.loginError(new LoginErrorMsg(-1, "login cancelled"));
		}
	}

	public void showPay(Context context, String roleid, String rolename, String money, String serverid,
			String servername, String productname, String productdesc, String attach, OnPaymentListener listener) {
		Log.i(TAG, "showPay " + roleid + "," + rolename + "," + serverid + "," + servername + "," + money);
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo());
		} else {
			listener.paymentError(new PaymentErrorMsg(-1, "unpaid"));
		}
	}

	/** Registers the listener for logouts from the SDK's own screens; the stand-in has none. */
	public void logout(OnLogoutListener listener) {
	}

	public void logoutUser(OnLogoutListener listener) {
		listener.logoutEvent();
	}

	/** The exit confirmation, answered yes. */
	public void onKeyDownEvent(OnLogoutListener listener) {
		listener.logoutEvent();
	}
}
