// Stand-in for the 7723 channel SDK's OnPaymentListener.
package com.game.sdk.domain;

public interface OnPaymentListener {

	void paymentSuccess(PaymentCallbackInfo callbackInfo);

	void paymentError(PaymentErrorMsg errorMsg);
}
