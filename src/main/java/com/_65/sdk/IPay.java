package com._65.sdk;

public interface IPay {

	boolean isSupportMethod(String paramString);

	void pay(PayParams params);
}
