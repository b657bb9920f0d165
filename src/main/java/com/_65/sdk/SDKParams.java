/*
 * Read-only view over the loaded properties.
 */
package com._65.sdk;

import java.util.Properties;

/**
 * The keys of assets/developer_config.properties.
 */
public class SDKParams {

	private final Properties props;

	public SDKParams(Properties props) {
		this.props = props;
	}

	public boolean contains(String key) {
		return props.containsKey(key);
	}

	public String getString(String key) {
		return props.getProperty(key);
	}

	/**
	 * Gives true only for the text true in any case; a missing key gives false.
	 */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(props.getProperty(key));
	}
}
