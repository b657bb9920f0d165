/*
 * Keeps the Application in a static so code without a Context can reach it; it stays null until
 * onCreate runs.
 */
package com._65.sdk;

import android.app.Application;

public class _65Application extends Application {

	private static _65Application instance;

	public static _65Application getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
