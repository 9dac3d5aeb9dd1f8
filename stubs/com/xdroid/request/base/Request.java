// Stand-in for the XDroidRequest library's request type, written for this app: one HTTP request.
package com.xdroid.request.base;

import java.util.Map;

public class Request<T> {
	public final Object tag;
	public final String method;
	public final String url;
	public final Map<String, Object> params;
	public final String cookie;
	public final Map<String, String> headers;
	volatile boolean cancelled;

	public Request(Object tag, String method, String url, Map<String, Object> params, String cookie, Map<String, String> headers) {
		this.tag = tag;
		this.method = method;
		this.url = url;
		this.params = params;
		this.cookie = cookie;
		this.headers = headers;
	}

	public String getUrl() {
		return url;
	}

	public boolean isCanceled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}
}
