/*
 * Routes each payment request to the shared m7723DK singleton, using the Activity given at
 * construction, and claims support for every method name.
 */
package com._65.sdk;

import android.app.Activity;

public class m7723Pay implements IPay {

	private Activity context;

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	public m7723Pay(Activity context) {
		this.context = context;
	}
	//--------支付的下单
	@Override
	public void pay(PayParams params) {
		m7723DK.getInstance().pay(context, params);
	}
}
