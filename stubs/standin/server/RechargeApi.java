// Part of the backend stand-in (see StandInServer): phone and electricity recharge — amounts, orders per account,
// help, payment start and pay queries (not paid unless a test marks the order paid), saved customers, records
// (phone records only for a logged-in account).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RechargeApi {
	/** Order states in "rechargeOrders": 0 not paid, 1 paid, 2 payment failed. */
	private static final String[] STATES = {"待支付", "已支付", "支付失败"};
	private static final String[] RECHARGE_TYPES = {"慢充", "快充"};
	private static final String[] ELECTRIC_TYPES = {"国家电网", "南方电网"};

	private RechargeApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/prepaidRefill/getFeePhoneAll",
				call -> Replies.ok(goods(call, "phone", call.intParam("platformType", 0))));
		s.route("/any/rest/electricity/getElectricityList", call -> Replies.ok(goods(call, "electricity", 0)));
		s.route("/any/rest/wikeyun/help", call -> {
			JsonObject help = new JsonObject();
			help.addProperty("help", Store.str(call.store().data(), "rechargeHelp"));
			return Replies.ok(help);
		});
		s.route("/any/rest/wikeyun/order/addTelephone", call -> {
			String mobile = call.param("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) return Replies.status(4001, "请填写正确的手机号");
			return addOrder(call, "phone", call.intParam("platformType", 0), order -> order.addProperty("mobile", mobile));
		});
		s.route("/any/rest/wikeyun/order/addElectric", call -> {
			String cardNum = call.param("cardNum"), province = call.param("province");
			int type = call.intParam("type", 0);
			if (cardNum == null || cardNum.isEmpty()) return Replies.status(4001, "请填写客户编号");
			if (province == null || province.isEmpty()) return Replies.status(4001, "请先选择区域");
			if (type == 1 && (call.param("userExt") == null || call.param("userExt").isEmpty()))
				return Replies.status(4001, "请填写用户信息");
			return addOrder(call, "electricity", 0, order -> {
				order.addProperty("cardNum", cardNum);
				order.addProperty("province", province);
				order.addProperty("city", call.param("city") == null ? "" : call.param("city"));
				order.addProperty("type", type);
				order.addProperty("userExt", call.param("userExt"));
				order.addProperty("remark", call.param("remark"));
			});
		});
		// Payment start: the page the order is paid on (the app opens it with ACTION_VIEW).
		for (String way : new String[]{"bestpay_ali", "wx"}) {
			s.route("/any/rest/wikeyun/pay/" + way, call -> {
				JsonObject order = order(call);
				if (order == null) return Replies.status(4004, "订单不存在");
				if (order.get("state").getAsInt() == 1) return Replies.status(4002, "订单已支付");
				JsonObject data = new JsonObject();
				data.addProperty("orderInfo", "http://" + call.host() + "/any/rest/wikeyun/pay/page?way=" + way
						+ "&orderId=" + Store.str(order, "orderId"));
				return Replies.ok(data);
			});
		}
		s.route("/any/rest/youduoduo/getOrderPayQuery", RechargeApi::payState);
		s.route("/any/rest/pay/getPayOrderResult", RechargeApi::payState);
		s.route("/any/rest/wikeyun/order/getElectricityCustomerList", call -> {
			Map<String, JsonObject> customers = new LinkedHashMap<>();
			for (JsonObject o : orders(call, "electricity")) {
				if (customers.containsKey(Store.str(o, "cardNum"))) continue;
				JsonObject c = new JsonObject();
				for (String k : new String[]{"province", "city", "cardNum", "userExt"}) c.add(k, o.get(k));
				c.addProperty("TYPE", ELECTRIC_TYPES[o.get("type").getAsInt()]);
				customers.put(Store.str(o, "cardNum"), c);
			}
			return page(call, new ArrayList<>(customers.values()), false);
		});
		s.route("/any/rest/wikeyun/order/getElectricityRecordList", call -> page(call, orders(call, "electricity"), true));
		s.route("/any/rest/wikeyun/order/getTelephoneRecordList", call -> owner(call) == null
				? Replies.status(4010, "请先登录") : page(call, orders(call, "phone"), true));
	}

	private interface Fill {
		void fill(JsonObject order);
	}

	/** The logged-in account's name, or null. */
	private static String owner(Call call) {
		JsonObject account = call.account();
		return account == null ? null : Store.str(account, "account");
	}

	private static JsonArray goods(Call call, String kind, int platformType) {
		JsonArray out = new JsonArray();
		for (JsonElement e : call.store().data().getAsJsonArray("rechargeGoods")) {
			JsonObject g = e.getAsJsonObject();
			if (kind.equals(Store.str(g, "kind")) && g.get("platformType").getAsInt() == platformType) out.add(g);
		}
		return out;
	}

	/**
	 * A new unpaid order of the logged-in account for the good "id" of that kind and platform; a phone order's speed
	 * is its platform. The deduction is the balance, at most the price.
	 */
	private static JsonObject addOrder(Call call, String kind, int platformType, Fill fill) {
		String owner = owner(call);
		if (owner == null) return Replies.status(4010, "请先登录");
		JsonObject good = null;
		for (JsonElement e : goods(call, kind, platformType)) {
			if (e.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) good = e.getAsJsonObject();
		}
		if (good == null) return Replies.status(4001, "请先选择充值金额");
		BigDecimal price = good.get("price").getAsBigDecimal();
		BigDecimal balance = call.store().data().get("rechargeDeduction").getAsBigDecimal();
		JsonObject order = new JsonObject();
		order.addProperty("orderId", "R" + call.store().newId());
		order.addProperty("owner", owner);
		order.addProperty("kind", kind);
		order.addProperty("rechargeType", "phone".equals(kind) ? platformType : call.intParam("rechargeType", 0));
		order.addProperty("orderAmount", price);
		order.addProperty("state", 0);
		order.addProperty("createTime", System.currentTimeMillis());
		fill.fill(order);
		call.store().data().getAsJsonArray("rechargeOrders").add(order);
		JsonObject data = new JsonObject();
		data.add("orderId", order.get("orderId"));
		data.addProperty("qrurl", "http://api.shop.example/any/rest/pay/aggregationPay?orderId=" + Store.str(order, "orderId"));
		data.addProperty("counteractMoney", balance.min(price));
		return Replies.ok(data);
	}

	private static JsonObject order(Call call) {
		for (JsonElement e : call.store().data().getAsJsonArray("rechargeOrders")) {
			if (e.getAsJsonObject().get("orderId").getAsString().equals(call.param("orderId"))) return e.getAsJsonObject();
		}
		return null;
	}

	/** 2000 paid, 2400 not paid yet, 2500 payment failed. */
	private static JsonObject payState(Call call) {
		JsonObject order = order(call);
		if (order == null) return Replies.status(4004, "订单不存在");
		int state = order.get("state").getAsInt();
		return Replies.status(state == 1 ? 2000 : state == 2 ? 2500 : 2400, STATES[state]);
	}

	/** The account's orders of that kind, newest first. */
	private static List<JsonObject> orders(Call call, String kind) {
		List<JsonObject> out = new ArrayList<>();
		String owner = owner(call);
		for (JsonElement e : call.store().data().getAsJsonArray("rechargeOrders")) {
			JsonObject o = e.getAsJsonObject();
			if (kind.equals(Store.str(o, "kind")) && Store.str(o, "owner").equals(owner)) out.add(o);
		}
		out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
		return out;
	}

	/** Page pageNo of pageSize rows; records are grouped by month ({month, details[]}) as the record lists read them. */
	private static JsonObject page(Call call, List<JsonObject> rows, boolean byMonth) {
		int size = Math.max(1, call.intParam("pageSize", 10)), no = Math.max(1, call.intParam("pageNo", 1));
		JsonArray data = new JsonArray();
		Map<String, JsonArray> months = new LinkedHashMap<>();
		for (JsonObject o : rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size))) {
			if (!byMonth) {
				data.add(o);
				continue;
			}
			Date time = new Date(o.get("createTime").getAsLong());
			JsonObject d = new JsonObject();
			for (String k : new String[]{"mobile", "cardNum", "remark", "orderAmount"}) d.add(k, o.get(k));
			d.addProperty("createTime", String.valueOf(time.getTime()));
			if (o.has("province")) d.addProperty("areaName", Store.str(o, "province") + Store.str(o, "city"));
			if (o.has("type")) d.addProperty("typeStr", ELECTRIC_TYPES[o.get("type").getAsInt()]);
			d.addProperty("rechargeTypeStr", RECHARGE_TYPES[o.get("rechargeType").getAsInt()]);
			d.addProperty("orderStateStr", STATES[o.get("state").getAsInt()]);
			months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(time), m -> new JsonArray()).add(d);
		}
		for (Map.Entry<String, JsonArray> m : months.entrySet()) {
			JsonObject group = new JsonObject();
			group.addProperty("month", m.getKey());
			group.add("details", m.getValue());
			data.add(group);
		}
		return Replies.page(data, (rows.size() + size - 1) / size);
	}
}
