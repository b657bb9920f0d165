// Stand-in for the 7723 channel SDK's OnLoginListener.
package com.game.sdk.domain;

public interface OnLoginListener {

	void loginSuccess(LogincallBack logincallback);

	void loginError(LoginErrorMsg errorMsg);
}
