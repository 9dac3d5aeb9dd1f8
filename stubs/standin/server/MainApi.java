// Part of the backend stand-in (see StandInServer): the main screen's endpoints — the goods catalogue for ordering
// (with paging and the goodsType / goodWeight / shopId / goodsId filters), the mall authorisation check and the user's profile.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainApi {
	private MainApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/order/ordGoodsListByOrderApp", MainApi::goods);
		s.route("/wemall/user/registerOnce.htm", MainApi::registerOnce);
		s.route("/any/rest/user/getUser", MainApi::user);
	}

	/** Goods of "orderGoods" matching the filters given (goodsType = typeCode, goodWeight, shopId = busEntId, goodsId), one page. */
	private static Object goods(Call call) {
		JsonArray all = new JsonArray();
		for (JsonElement e : call.store().data().getAsJsonArray("orderGoods")) {
			JsonObject g = e.getAsJsonObject();
			if (matches(call, "goodsType", g, "typeCode") && matches(call, "goodWeight", g, "goodWeight")
					&& matches(call, "shopId", g, "busEntId") && matches(call, "goodsId", g, "goodsId")) all.add(g);
		}
		return Replies.page(call, all, "pageNo", 10);
	}

	private static boolean matches(Call call, String param, JsonObject g, String field) {
		String want = call.param(param);
		return want == null || want.isEmpty() || want.equals(Store.str(g, field));
	}

	/** code 500: the account is already authorised for the mall (listed in "mallAuthorized"); 404: not yet. */
	private static Object registerOnce(Call call) {
		JsonObject a = call.account();
		JsonObject data = new JsonObject();
		boolean authorised = a != null && call.store().data().getAsJsonArray("mallAuthorized").contains(a.get("account"));
		data.addProperty("code", authorised ? 500 : 404);
		data.addProperty("msg", authorised ? "已授权" : "未授权");
		return Replies.ok(data);
	}

	/** The profile of the account the cookie names (contact = the account's userName, login name and phone = the account). */
	private static Object user(Call call) {
		JsonObject a = call.account();
		if (a == null) return Replies.status(4010, "请先登录");
		JsonObject u = new JsonObject();
		for (String k : new String[]{"id", "email", "busEntName", "areaCode"}) {
			if (a.has(k)) u.add(k, a.get(k));
		}
		u.add("loginName", a.get("account"));
		u.add("phone", a.has("phone") ? a.get("phone") : a.get("account"));
		u.add("contactName", a.get("userName"));
		return Replies.ok(u);
	}
}
