// Stand-in for the XDroidRequest library, written for this app: each request runs on a worker thread with
// HttpURLConnection (see HttpUtils for the stand-in server setting) and reports on the main thread.
// GET and DELETE send their parameters in the query, POST and PUT as a form body, upload as multipart.
// A cached GET that fails falls back to its last reply, as cache data.
package com.xdroid.request;

import android.os.Handler;
import android.os.Looper;

import com.xdroid.request.base.Request;
import com.xdroid.request.config.DataType;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.interfaces.OnRequestListener;
import com.xdroid.request.network.HttpException;
import com.xdroid.request.response.NetworkResponse;
import com.xdroid.request.utils.HttpUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XRequest {
	private static XRequest instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Set<Request<?>> queue = ConcurrentHashMap.newKeySet();
	private final Map<String, String> cache = new ConcurrentHashMap<>();
	private ExecutorService executor;

	public static synchronized XRequest getInstance() {
		if (instance == null) instance = new XRequest();
		return instance;
	}

	public void sendGet(Object tag, String url, String cacheKey, RequestParams params, OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		send("GET", tag, url, cacheKey, params, listener, cookie, headers);
	}

	public void sendGetNo(Object tag, String url, String cacheKey, RequestParams params, OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		send("GET", tag, url, null, params, listener, cookie, headers);
	}

	public void sendPost(Object tag, String url, String cacheKey, RequestParams params, OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		send("POST", tag, url, null, params, listener, cookie, headers);
	}

	public void sendPut(Object tag, String url, String cacheKey, RequestParams params, OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		send("PUT", tag, url, null, params, listener, cookie, headers);
	}

	public void sendDelete(Object tag, String url, String cacheKey, RequestParams params, OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		send("DELETE", tag, url, null, params, listener, cookie, headers);
	}

	public void upload(Object tag, String url, RequestParams params, OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		send("UPLOAD", tag, url, null, params, listener, cookie, headers);
	}

	/** Drops the replies of every queued or running request made with this tag. */
	public void cancelAllRequestInQueueByTag(Object tag) {
		for (Request<?> r : queue) {
			if (r.tag == tag || (r.tag != null && r.tag.equals(tag))) r.cancel();
		}
	}

	/** Cancels everything; later requests start a new worker pool. */
	public synchronized void shutdown() {
		for (Request<?> r : queue) r.cancel();
		if (executor != null) executor.shutdownNow();
		executor = null;
	}

	private synchronized ExecutorService executor() {
		if (executor == null) executor = Executors.newFixedThreadPool(4);
		return executor;
	}

	private void send(String method, Object tag, String url, String cacheKey, RequestParams params,
					  OnRequestListener<String> listener, String cookie, Map<String, String> headers) {
		final Request<String> request = new Request<>(tag, method, url, params, cookie, headers);
		queue.add(request);
		if (listener != null) listener.onRequestPrepare(request);
		executor().execute(() -> {
			try {
				HttpUtils.Response r = execute(request);
				HttpException error = check(r);
				if (error != null) throw error;
				String result = new String(r.body, StandardCharsets.UTF_8);
				if (cacheKey != null) cache.put(cacheKey, result);
				deliver(request, () -> {
					listener.onParseNetworkResponse(request, new NetworkResponse(), result);
					listener.onRequestFinish(request, r.headers, result);
					listener.onDone(request, r.headers, result, DataType.NETWORK_DATA);
				}, listener);
			} catch (HttpException e) {
				fail(request, listener, cacheKey, e);
			} catch (SocketTimeoutException e) {
				fail(request, listener, cacheKey, new HttpException(e.toString(), 4));
			} catch (ConnectException | UnknownHostException | NoRouteToHostException e) {
				fail(request, listener, cacheKey, new HttpException(e.toString(), 9));
			} catch (IOException | RuntimeException e) {
				fail(request, listener, cacheKey, new HttpException(e.toString(), 1));
			}
		});
	}

	private static HttpUtils.Response execute(Request<String> request) throws IOException {
		Map<String, String> headers = new HashMap<>();
		if (request.headers != null) headers.putAll(request.headers);
		if (request.cookie != null && !request.cookie.isEmpty()) headers.put("Cookie", request.cookie);
		switch (request.method) {
			case "GET":
			case "DELETE": {
				String query = HttpUtils.form(request.params, "UTF-8");
				String url = query.isEmpty() ? request.url : request.url + (request.url.contains("?") ? "&" : "?") + query;
				return HttpUtils.execute(request.method, url, headers, null, null);
			}
			case "UPLOAD": {
				String boundary = "----xrequest" + System.nanoTime();
				return HttpUtils.execute("POST", request.url, headers, "multipart/form-data; boundary=" + boundary,
						HttpUtils.multipart(request.params, boundary));
			}
			default:
				return HttpUtils.execute(request.method, request.url, headers, "application/x-www-form-urlencoded; charset=UTF-8",
						HttpUtils.form(request.params, "UTF-8").getBytes(StandardCharsets.UTF_8));
		}
	}

	private static HttpException check(HttpUtils.Response r) {
		if (r.code == 401 || r.code == 403) return new HttpException("HTTP " + r.code, 5);
		if (r.code >= 300 && r.code < 400) return new HttpException("HTTP " + r.code, 6);
		if (r.code >= 400) return new HttpException("HTTP " + r.code, 3);
		if (r.body == null) return new HttpException("empty response", 7);
		return null;
	}

	private void fail(Request<String> request, OnRequestListener<String> listener, String cacheKey, HttpException e) {
		final String cached = cacheKey == null ? null : cache.get(cacheKey);
		deliver(request, () -> {
			if (cached != null) {
				listener.onCacheDataLoadFinish(request, new HashMap<>(), cached);
				listener.onDone(request, new HashMap<>(), cached, DataType.CACHE_DATA);
			} else {
				listener.onRequestFailed(request, e);
			}
		}, listener);
	}

	private void deliver(Request<String> request, Runnable callbacks, OnRequestListener<String> listener) {
		mainHandler.post(() -> {
			queue.remove(request);
			if (listener != null && !request.isCanceled()) callbacks.run();
		});
	}
}
