/*
 * Bridges the game's _65SDK callbacks to the channel SDK held in TTWSDKManager, through a lazily
 * created singleton that the user and pay wrappers call into. initSDK must run before login, pay,
 * logout or switchLogin, because they call sdkmanager without a null check. submitExtraData stores
 * the last role and server, and pay falls back to them when PayParams leaves those fields empty. A
 * payment passes through two server requests, a pay check and then order creation, before the
 * channel payment screen opens. Each outcome is relayed to _65SDK as a numeric result code.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.OtherUtil;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils.SharedPreferencesHelper;
import com.game.sdk.TTWSDKManager;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnLogoutListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class m7723DK  extends _65SDKAdapter2{

	private String mAppID;
	private String mGuid;

	private Boolean mIsLandscape;
	private static m7723DK instance = null;
	public TTWSDKManager sdkmanager;
	private String TAG = getClass().getSimpleName();

	private String mRoleName;
	private String mServerName;
	private String mRoleID;
	/**
	 * Kept as an int, and pay turns it back into text, so a server that was never reported is sent
	 * as "0".
	 */
	private int mServerID;
	/**
	 * Base for check_pay.php and the create_order path; it holds activeUrl cut after its last
	 * slash.
	 */
	private String hostUrl ;
	private Activity activity;

	/**
	 * Created on the first call. m7723User and m7723Pay both reach the same object, so fields set
	 * through one wrapper are seen by the other.
	 */
	public static m7723DK getInstance() {
		if (instance == null) {
			instance = new m7723DK();
		}
		return instance;
	}

	@Override
	protected void parseSDKParams(SDKParams params) {
		if (params.contains("AppID")) {
			mAppID = params.getString("AppID");
		}
		if (params.contains("isLandscape")) {
			mIsLandscape = params.getBoolean("isLandscape");
		}
		if (params.contains("activeUrl")) {
			hostUrl = params.getString("activeUrl");
			// Keeps everything up to and including the last '/', so a value like a/b/active.php
			// becomes a/b/. With no slash, lastIndexOf gives -1 and the result is empty.
			hostUrl = hostUrl.substring(0,hostUrl.lastIndexOf("/")+1);
		}
	}



	@Override
	protected void initSDK(Activity activity) {
		this.activity = activity;
		// Must be set before any other method here, since login, pay, logout and switchLogin
		// dereference sdkmanager without checking.
		sdkmanager = TTWSDKManager.getInstance(activity);
		Log.e(TAG,"init success");
		// Success is reported at once, without waiting on any callback from the channel SDK.
		_65SDK.getInstance().onInitResult(1, "init success");
		// Only resume, pause and destroy are forwarded to TTWSDKManager's static hooks; the other
		// lifecycle events are ignored.
		_65SDK.getInstance().setActivityCallback(new IActivityCallback() {
			@Override
			public void onResume(Activity activity) {
				if (sdkmanager != null) {
					TTWSDKManager.onResume(activity);
				}
			}

			@Override
			public void onStart(Activity activity) {
			}

			@Override
			public void onStop(Activity activity) {
			}

			@Override
			public void onRestart(Activity activity) {
			}

			@Override
			public void onDestroy(Activity activity) {
				if (sdkmanager != null) {
					TTWSDKManager.onDestroy(activity);
				}
			}

			@Override
			public void onBackPressed(Activity activity) {
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig, Activity activity) {
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent payIntent, Activity activity) {
			}

			@Override
			public void onPause(Activity activity) {
				if (sdkmanager != null) {
					TTWSDKManager.onPause(activity);
				}
			}

			@Override
			public void onNewIntent(Intent intent, Activity activity) {
			}

			@Override
			public void onCreate(Bundle savedInstanceState, Activity activity) {
			}
		});

		// Registers the listener the channel SDK calls when the player logs out from its own UI.
		// The game then gets switch-account code 35 followed by logout code 8, the same pair that
		// logout and switchLogin send.
		sdkmanager.logout(new OnLogoutListener() {
			@Override
			public void logoutEvent() {
				Log.e(TAG,"switch logout small account");
				_65SDK.getInstance().onSwitchAccount(35, "switch sucess");
				_65SDK.getInstance().onLogoutResult(8, "logout sucess");

			}
		});
	}

	//=====================-------sdk登陆接口
	@Override
	public void login(final Activity context) {
		Log.e(TAG,"click login");
		// On success the login data goes to the server and the adult check runs, but this callback
		// itself sends no login result to _65SDK. A failure reports code 5.
		sdkmanager.showLogin(context, true, new OnLoginListener() {
			@Override
			public void loginSuccess(LogincallBack logincallback) {
				Log.d("TAG","loginSuccess logintime:" + logincallback.logintime+" username:"+logincallback.username);
				Log.d("TAG","isAuthenticated:"+ logincallback.isAuthenticated+"--birthday:"+logincallback.birthday);
				JSONObject jsonObject = new JSONObject();//创建json对象
				try {
					jsonObject.put("logintime", logincallback.logintime);
					jsonObject.put("sign", logincallback.sign);
					jsonObject.put("username", logincallback.username);
					// Sends logintime, sign and username to the inherited loginUrl.
					// AsynTaskDelegateBase receives the reply, and the age check below does not
					// wait for it.
					ReqTask reqTask = new ReqTask(new AsynTaskDelegateBase(), ParamsUtil.loginMap(jsonObject.toString()),loginUrl);
					reqTask.execute();
					if(logincallback.isAuthenticated){//已经实名
						String birthday = logincallback.birthday;
						Calendar calendars = Calendar.getInstance();
						// The current year and month are read in GMT+8, so near a month boundary
						// the result can differ from the device's local calendar.
						calendars.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
						String year = String.valueOf(calendars.get(Calendar.YEAR));
						String month = String.valueOf(calendars.get(Calendar.MONTH) + 1);
						// Assumes birthday starts with a four-digit year and a two-digit month. A
						// shorter string throws StringIndexOutOfBoundsException and a non-numeric
						// one throws NumberFormatException, and the JSONException handler catches
						// neither.
						String userBirthYear = birthday.substring(0,4);
						String userBirthMonth = birthday.substring(4,6);
						//(现在的年-出生年)*12 + (现在的月-出生月) 算出以月计的年龄
						int ageInMonths = (Integer.valueOf(year)-Integer.valueOf(userBirthYear))*12
								+(Integer.valueOf(month)-Integer.valueOf(userBirthMonth));
						//满18岁(216个月)为成年 反之为未成年
						if((ageInMonths-216)>=0){
							// The day of the month is ignored. Someone 17 years and 11 months old
							// gives 17*12+11 = 215, under 216, so code 41 is sent; in the birth
							// month of the 18th year the value reaches 216 and code 40 is sent.
							_65SDK.getInstance().onAntiAddiction(40,"已成年");
						}else{
							_65SDK.getInstance().onAntiAddiction(41,"未成年");
						}
					}else{
						// An account without real-name verification is treated as a minor, but
						// with its own code, 47.
						_65SDK.getInstance().onAntiAddiction(47,"未成年");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			}
			@Override
			public void loginError(LoginErrorMsg errorMsg) {
				int code = errorMsg.code;
				String msg = errorMsg.msg;
				Log.d(TAG, "login failed code="+code+"msg="+msg);
				// The channel's code and message are only logged; the game sees code 5 for every
				// failure.
				_65SDK.getInstance().onLoginResult(5, "login failed");//登陆失败
			}
		});
	}

	//===================--------支付
	@Override
	public void pay(final Activity context, final PayParams params) {

		// Display name for the channel payment screen: the product name, else the description,
		// else a fixed fallback text.
		final String productnameOrdesc;
		if(!TextUtils.isEmpty(params.getProductName())){
			productnameOrdesc = params.getProductName();
		}else if(!TextUtils.isEmpty(params.getProductDesc())){
			productnameOrdesc = params.getProductDesc();
		}else{
			productnameOrdesc = "砖石";
		}


		// Role and server fields fall back to the values last stored by submitExtraData. They are
		// copied into finals below so the nested callbacks can use them.
		String roleName = params.getRoleName();
		if(TextUtils.isEmpty(roleName)){
			roleName = mRoleName;
		}
		String serverName = params.getServerName();
		if(TextUtils.isEmpty(serverName)){
			serverName = mServerName;
		}

		String serverId = params.getServerId();
		if(TextUtils.isEmpty(serverId)){
			serverId = mServerID + "";
		}

		String roleId = params.getRoleId();
		if(TextUtils.isEmpty(roleId)){
			roleId = mRoleID;
		}
		Log.e(TAG,"serverid="+serverId);
		Log.e(TAG,"roleId="+roleId);
		final String finalRoleId = roleId;
		final String finalRoleName = roleName;
		final String finalServerId = serverId;
		final String finalServerName = serverName;

		Map<String, String> infoMap = new HashMap<>();
		infoMap.put("ctype",ctype);
		infoMap.put("gid", gid);
		infoMap.put("orderId", params.getOrderID());
		// The channel user id and the game's extension joined by "__". The same string is passed
		// as extra data to showPay.
		infoMap.put("other", SharedPreferencesHelper.getInstance().getUserChannelId(context) + "__" + params.getExtension());

		infoMap.put("productID", params.getProductId());
		infoMap.put("price", params.getPrice() + "");
		infoMap.put("s_uid", SharedPreferencesHelper.getInstance().getUserUId(context));
		infoMap.put("uid", SharedPreferencesHelper.getInstance().getUserChannelId(context));
		try {
			// productName and productDesc both get the same URL-encoded text, chosen in the same
			// order as productnameOrdesc.
			if(!TextUtils.isEmpty(params.getProductName())){
				infoMap.put("productName",URLEncoder.encode(params.getProductName(), "utf-8"));
				infoMap.put("productDesc",URLEncoder.encode(params.getProductName(), "utf-8"));
			}else if(!TextUtils.isEmpty(params.getProductDesc())){
				infoMap.put("productName",URLEncoder.encode(params.getProductDesc(), "utf-8"));
				infoMap.put("productDesc",URLEncoder.encode(params.getProductDesc(), "utf-8"));
			}else{
				infoMap.put("productName",URLEncoder.encode("钻石", "utf-8"));
				infoMap.put("productDesc",URLEncoder.encode("钻石", "utf-8"));
			}


			if(!TextUtils.isEmpty(params.getServerId())){
				infoMap.put("serverid", params.getServerId());
			}else{
				infoMap.put("serverid", mServerID + "");
			}

			if(!TextUtils.isEmpty(params.getServerName())){
				// Only text that OtherUtil.isChinese accepts is URL-encoded; other names go as
				// they are. An exception inside this try leaves the keys after it unset, and the
				// map is still sent.
				if(OtherUtil.isChinese(params.getServerName())) {
					infoMap.put("servername", URLEncoder.encode(params.getServerName(), "utf-8"));
				}else{
					infoMap.put("servername", params.getServerName());
				}
			}else{
				if(OtherUtil.isChinese(mServerName)) {
					infoMap.put("servername", URLEncoder.encode(mServerName, "utf-8"));
				}else{
					infoMap.put("servername", mServerName + "");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if(!TextUtils.isEmpty(params.getRoleId())){
			infoMap.put("roleid", params.getRoleId());
		}else{
			// Concatenating with "" turns a role id that was never set into the text "null".
			infoMap.put("roleid", mRoleID+ "");
		}
		try {
			if(!TextUtils.isEmpty(params.getRoleName())){
				if(OtherUtil.isChinese(params.getRoleName())) {
					infoMap.put("rolename", URLEncoder.encode(params.getRoleName(), "utf-8"));
				}else{
					infoMap.put("rolename", params.getRoleName());
				}
			}else{
				if(OtherUtil.isChinese(mRoleName)) {
					infoMap.put("rolename", URLEncoder.encode(mRoleName, "utf-8"));
				}else{
					infoMap.put("rolename", mRoleName + "");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Step one: check_pay.php must answer JSON with code "0". Any other code shows a toast,
		// and output that does not parse is only logged; both cases end the flow.
		ReqTask checkPayTask = new ReqTask(new AsynTaskDelegate() {
			@Override
			public void execute(String checkResult) {
				try {
					JSONObject resultJson = new JSONObject(checkResult);
					String code = resultJson.optString("code");
					if (!"0".equals(code)) {//检查支付没有通过
						Toast.makeText(context, "当前已经禁止支付,请联系客服", Toast.LENGTH_LONG).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				//创建订单
				try {
					// Step two posts the same infoMap to the create_order path under hostUrl,
					// built with the inherited cver. Only code "0" leads to the payment screen.
					ReqTask createOrderTask = new ReqTask(new AsynTaskDelegate() {
						@Override
						public void execute(String orderResult) {
							try {
								JSONObject resultJson = new JSONObject(orderResult);
								String code = resultJson.optString("code");
								if (!TextUtils.equals("0", code)) {//创建订单没有成功
									Toast.makeText(context, "创建订单失败,请重新下单", Toast.LENGTH_LONG).show();
									return;
								}

							} catch (Exception e) {
								e.printStackTrace();
								return;
							}

							try {
								// Role and server values come from the fallback chain above, the
								// price is passed as text, and productnameOrdesc serves as both
								// name and description. The outcomes map to pay codes 10 and 11.
								sdkmanager.showPay(context, finalRoleId, finalRoleName, params.getPrice() + "", finalServerId, finalServerName, productnameOrdesc, productnameOrdesc, SharedPreferencesHelper.getInstance().getUserChannelId(context) + "__" + params.getExtension(), new OnPaymentListener() {
									@Override
									public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
										_65SDK.getInstance().onPayResult(10, "pay sucess");
									}

									@Override
									public void paymentError(PaymentErrorMsg errorMsg) {
										Log.e(TAG, "pay fail" + errorMsg);
										_65SDK.getInstance().onPayResult(11, "pay fail");
									}
								});
							} catch (Exception ex) {
							}
						}
					}, infoMap, hostUrl + "api/7723/" + _65SDKAdapter2.cver + "/create_order.php");
					createOrderTask.execute();
				} catch (Exception ex) {
				}
			}
		}, infoMap, hostUrl + "check_pay.php");
		checkPayTask.execute();



//是否当前禁止支付->创建订单->下单

	}


	@Override
	public void onAntiAddiction() {

	}
	@Override
	public void logout(Activity context) {
		Log.e(TAG,"click logout");
		// logoutUser reports back through the listener, so the game hears nothing until
		// logoutEvent fires.
		sdkmanager.logoutUser(new OnLogoutListener() {
			@Override
			public void logoutEvent() {
				Log.e(TAG,"logout succ");
				_65SDK.getInstance().onSwitchAccount(35, "switch sucess");
				_65SDK.getInstance().onLogoutResult(8, "logout sucess");
			}
		});
	}


	//切换账号
	@Override
	public void switchLogin() {
		Log.e(TAG,"switch switchLogin");
		// Switching is done as a channel logout, so the game receives the same codes as for
		// logout.
		sdkmanager.logoutUser(new OnLogoutListener() {
			@Override
			public void logoutEvent() {
				Log.e(TAG,"switch succ");
				_65SDK.getInstance().onSwitchAccount(35, "switch sucess");
				_65SDK.getInstance().onLogoutResult(8, "logout sucess");
			}
		});
	}


	@Override
	public void exit() {
		if (sdkmanager != null) {
			// Hands the exit prompt to the channel SDK. The process ends only when its listener
			// fires, and nothing happens if initSDK has not run.
			sdkmanager.onKeyDownEvent(new OnLogoutListener() {
				@Override
				public void logoutEvent() {
					System.exit(0);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}
	}

	@Override
	public void submitExtraData(final UserExtraData data) {
		// subRoleMsg runs first with the raw data, before the stored fields change.
		subRoleMsg(data);
		mRoleName = data.getRoleName();
		mServerName = data.getServerName();
		mRoleID = data.getRoleID();
		// A numeric server id wins. Otherwise the string form is parsed, which throws
		// NumberFormatException if it is not an integer. If both are missing, mServerID becomes 0.
		if(data.getServerID() != 0){
			mServerID = data.getServerID();
		}else if(!TextUtils.isEmpty(data.getServerIDStr()) ){
			mServerID = Integer.valueOf(data.getServerIDStr());
		}else{
			mServerID = data.getServerID();
		}
	}

	@Override
	public void hideSdkFloatWindow() {

	}

	@Override
	public void showSdkFloatWindow() {

	}

}
