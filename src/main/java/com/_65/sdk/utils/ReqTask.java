package com._65.sdk.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POSTs the map to the URL as key=value pairs joined by "&", values as the caller gives them,
 * and hands the reply body (null on failure) to the delegate on the main thread.
 */
public class ReqTask extends AsyncTask<Void, Void, String> {

	private final AsynTaskDelegate delegate;
	private final Map<String, String> params;
	private final String url;

	public ReqTask(AsynTaskDelegate delegate, Map<String, String> params, String url) {
		this.delegate = delegate;
		this.params = params;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... voids) {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(entry.getKey()).append('=').append(entry.getValue());
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			Log.e("ReqTask", url + " failed", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		delegate.execute(result);
	}
}
