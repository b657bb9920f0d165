package com._65.sdk.utils;

import java.util.regex.Pattern;

public class OtherUtil {

	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

	/** Whether the text holds a Chinese character; false for null. */
	public static boolean isChinese(String str) {
		return str != null && CHINESE.matcher(str).find();
	}
}
