/*
 * Stands for the game's activity. On create it registers a listener that prints each code and
 * message, then builds the user and pay objects the run calls. Its resume, pause and destroy go
 * through _65SDK to the channel's activity callback, when one is set.
 */
package com.example.sumxuyangsdk;

import android.app.Activity;
import android.os.Bundle;

import com._65.sdk.I65SDKListener;
import com._65.sdk._65SDK;
import com._65.sdk.m7723Pay;
import com._65.sdk.m7723User;

/**
 * The game's part: prints every result of the SDK and forwards its lifecycle to it.
 */
public class MainActivity extends Activity {

	public m7723User user;
	public m7723Pay pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is set before user is built because building it already reports a result;
		// JobsTest expects code 1.
		_65SDK.getInstance().setSDKListener(new I65SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				System.out.println("game got " + code + ": " + msg);
			}
		});
		user = new m7723User(this);
		pay = new m7723Pay(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_65SDK.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		// The SDK is told before the superclass pauses or is destroyed, the reverse of onResume's
		// order.
		_65SDK.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		_65SDK.getInstance().onDestroy(this);
		super.onDestroy();
	}
}
