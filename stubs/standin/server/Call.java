// Part of the backend stand-in (see StandInServer): one request, with its parameters (query and form body merged).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
	private final HttpExchange ex;
	private final Store store;
	private final Map<String, String> params = new LinkedHashMap<>();

	Call(HttpExchange ex, Store store) throws IOException {
		this.ex = ex;
		this.store = store;
		parse(ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		try (InputStream in = ex.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(body);
		}
	}

	private void parse(String form) {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	public String method() {
		return ex.getRequestMethod();
	}

	/** The host the app addressed (the request stand-in names it in X-Original-Host). */
	public String host() {
		String h = header("X-Original-Host");
		return h != null ? h : header("Host");
	}

	public String header(String name) {
		return ex.getRequestHeaders().getFirst(name);
	}

	public String cookie() {
		return header("Cookie");
	}

	public String param(String name) {
		return params.get(name);
	}

	/** The parameter as an int, or def when it is missing or not a number. */
	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	public Map<String, String> params() {
		return params;
	}

	public Store store() {
		return store;
	}

	/** The account whose "account" and "password" match the cookie "account:password" the app sends, or null. */
	public JsonObject account() {
		String c = cookie();
		if (c == null || c.indexOf(':') < 0) return null;
		String name = c.substring(0, c.indexOf(':'));
		String password = c.substring(c.indexOf(':') + 1);
		for (JsonElement e : store.data().getAsJsonArray("accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (name.equals(Store.str(a, "account")) && password.equals(Store.str(a, "password"))) return a;
		}
		return null;
	}
}
