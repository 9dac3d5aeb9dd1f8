// Stand-in for the XDroidRequest library's request parameters, written for this app.
package com.xdroid.request.ex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams extends ConcurrentHashMap<String, Object> {

	public RequestParams putParams(String key, String value) {
		put(key, value);
		return this;
	}

	public RequestParams putParams(String key, int value) {
		put(key, value);
		return this;
	}

	/** The parameters as an url-encoded query string (files left out). */
	public String buildParameters() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : entrySet()) {
			if (e.getValue() instanceof java.io.File) continue;
			if (sb.length() > 0) sb.append('&');
			sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
