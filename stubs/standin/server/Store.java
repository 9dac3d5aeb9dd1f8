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
import java.util.Map;

public final class Store {
	private JsonObject data;
	private long nextId;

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
		nextId = Math.max(nextId, highestId(data));
	}

	/** The highest number among the values of members named "id" or "…Id" ("R106" counts as 106). */
	private static long highestId(JsonElement e) {
		long max = 0;
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) max = Math.max(max, highestId(x));
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
				String digits = m.getValue().isJsonPrimitive() ? m.getValue().getAsString().replaceFirst("^[A-Za-z]+", "") : "";
				if ((m.getKey().equals("id") || m.getKey().endsWith("Id")) && digits.matches("\\d{1,18}")) {
					max = Math.max(max, Long.parseLong(digits));
				}
				max = Math.max(max, highestId(m.getValue()));
			}
		}
		return max;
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
