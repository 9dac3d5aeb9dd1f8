// Stand-in for the app's backend servers (every host the app names), written for this app: one small HTTP server
// on the JDK's com.sun.net.httpserver, state in memory (Store, seeded from seed.json), one class of endpoints per area.
// The request library stand-in sends the app's requests here when the system property "standin.server" is set.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
	/** One endpoint: returns a JsonElement, a String (sent as is), a byte[] (a file) or any object (as JSON). */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	private static final Gson GSON = new Gson();
	private final HttpServer http;
	private final Store store = new Store();
	private final Map<String, Handler> routes = new ConcurrentHashMap<>();

	private StandInServer(int port) throws IOException {
		AppApi.register(this);
		LoanApi.register(this);
		AccountApi.register(this);
		MainApi.register(this);
		StatsApi.register(this);
		OrderApi.register(this);
		MallApi.register(this);
		RechargeApi.register(this);
		ManufacturerApi.register(this);
		MoreApi.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
	}

	/** Starts a server on the port (0: any free one). */
	public static StandInServer start(int port) throws IOException {
		return new StandInServer(port);
	}

	public void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		int code = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			Handler h = routes.get(ex.getRequestURI().getPath());
			if (h == null) {
				code = 404;
				body = "{\"status\":{\"status\":4040,\"code\":404,\"message\":\"not found\"}}".getBytes(StandardCharsets.UTF_8);
			} else {
				Object reply;
				Call call = new Call(ex, store);
				synchronized (store) {
					reply = h.handle(call);
				}
				if (reply instanceof byte[]) {
					body = (byte[]) reply;
					type = "application/octet-stream";
				} else {
					String s = reply instanceof String ? (String) reply
							: reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply);
					body = s.getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			code = 500;
			body = ("{\"status\":{\"status\":5000,\"code\":500,\"message\":\"" + e + "\"}}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
