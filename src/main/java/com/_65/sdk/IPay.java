/*
 * Payment contract: asks whether a method is supported, and pays with PayParams.
 */
package com._65.sdk;

public interface IPay {

	boolean isSupportMethod(String methodName);

	void pay(PayParams params);
}
