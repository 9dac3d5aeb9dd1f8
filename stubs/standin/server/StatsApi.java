// Part of the backend stand-in (see StandInServer): the behaviour statistics upload. The rows a terminal uploads
// are kept per account (the row's uid) in seed.json "terminalData".
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class StatsApi {
	private StatsApi() {
	}

	static void register(StandInServer s) {
		s.route("/barnacle/rest/getTerminalData", StatsApi::terminalData);
	}

	private static Object terminalData(Call call) {
		JsonArray rows;
		try {
			rows = JsonParser.parseString(String.valueOf(call.param("terminalDataJson"))).getAsJsonArray();
		} catch (RuntimeException e) {
			return Replies.status(4000, "terminalDataJson 不是数据数组");
		}
		JsonObject kept = call.store().data().getAsJsonObject("terminalData");
		for (JsonElement row : rows) {
			String uid = String.valueOf(Store.str(row.getAsJsonObject(), "uid"));
			if (!kept.has(uid)) kept.add(uid, new JsonArray());
			kept.getAsJsonArray(uid).add(row);
		}
		return Replies.status(2000, "成功");
	}
}
