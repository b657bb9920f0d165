// Stand-in for the 7723 channel SDK's LogincallBack: the account that signed in.
package com.game.sdk.domain;

public class LogincallBack {

	public long logintime;
	public String sign;
	public String username;
	public boolean isAuthenticated;
	/** yyyyMMdd */
	public String birthday;
}
