// Part of the backend stand-in (see StandInServer): the reply shapes the app's beans read.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Replies {
	private Replies() {
	}

	/** {"status":{"status":s,"code":s,"message":m}} — the app tests status.status or status.code (2000 = success). */
	public static JsonObject status(int status, String message) {
		JsonObject st = new JsonObject();
		st.addProperty("status", status);
		st.addProperty("code", status);
		st.addProperty("message", message);
		JsonObject o = new JsonObject();
		o.add("status", st);
		return o;
	}

	public static JsonObject ok(JsonElement data) {
		JsonObject o = status(2000, "成功");
		o.add("data", data);
		return o;
	}

	/** One page of all (page number, from 1, in pageParam; size in pageSize, else defaultSize), with pagger.totalPage. */
	public static JsonObject page(Call call, JsonArray all, String pageParam, int defaultSize) {
		int size = Math.max(1, call.intParam("pageSize", defaultSize));
		int from = (Math.max(1, call.intParam(pageParam, 1)) - 1) * size;
		JsonArray out = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i).deepCopy());
		return page(out, (all.size() + size - 1) / size);
	}

	/** ok(data) with pagger.totalPage. */
	public static JsonObject page(JsonElement data, int totalPage) {
		JsonObject o = ok(data);
		JsonObject p = new JsonObject();
		p.addProperty("totalPage", totalPage);
		o.add("pagger", p);
		return o;
	}
}
