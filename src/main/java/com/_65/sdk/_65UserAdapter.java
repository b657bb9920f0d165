/*
 * Abstract user-side operations a channel implements: login, account switching, logout, role
 * reporting, exit, method support and get65Uid.
 */
package com._65.sdk;

public abstract class _65UserAdapter {

	public abstract boolean isSupportMethod(String methodName);

	public abstract String get65Uid();

	public abstract void login();

	public abstract void switchLogin();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData data);

	public abstract void exit();
}
