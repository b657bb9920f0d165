package com._65.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamsUtil {

	/** The fields of the channel's login data, as the login report's parameters. */
	public static Map<String, String> loginMap(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		Map<String, String> map = new HashMap<>();
		for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			map.put(key, json.getString(key));
		}
		return map;
	}
}
