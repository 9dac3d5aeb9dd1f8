// Part of the backend stand-in (see StandInServer): the state of all areas, in memory, seeded from seed.json.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Store {
	private JsonObject data;
	private long nextId = 1000;

	Store() {
		reset();
	}

	/** Reloads the seed data, dropping every change. */
	public synchronized void reset() {
		try (InputStream in = Store.class.getResourceAsStream("/standin/server/seed.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public synchronized JsonObject data() {
		return data;
	}

	/** A new id, unique within this server's life. */
	public synchronized String newId() {
		return String.valueOf(++nextId);
	}

	/** The member as a string, or null when missing or JSON null. */
	public static String str(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
