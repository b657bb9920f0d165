package com._65.sdk.utils;

public interface AsynTaskDelegate {

	/** Gets the reply body, or null when the request failed. */
	void execute(String result);
}
