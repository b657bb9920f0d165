/*
 * Loads developer_config.properties from the app's assets again on every getSDKParams call and
 * wraps it in SDKParams.
 */
package com._65.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginFactory {

	private static final PluginFactory instance = new PluginFactory();

	public static PluginFactory getInstance() {
		return instance;
	}

	public SDKParams getSDKParams(Context context) {
		Properties props = new Properties();
		try (InputStream in = context.getAssets().open("developer_config.properties")) {
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new SDKParams(props);
	}
}
