// Stand-in for the 7723 channel SDK's OnLogoutListener.
package com.game.sdk.domain;

public interface OnLogoutListener {

	void logoutEvent();
}
