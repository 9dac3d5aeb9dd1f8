// Part of the backend stand-in (see StandInServer): ordering farm supplies — the shops (the goods catalogue is MainApi's),
// each account's orders and their states, and the payment queries (which answer not paid unless test code
// sets an order's "paid" flag in the store).
// Order states: 0 待付款, 1 等待厂商发货, 2 厂商已发货, 3 服务点已签收, 4 服务点已发货, 5 顾客已签收, 6 交易取消, 7 交易过期.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;
import java.util.function.Predicate;

final class OrderApi {
	private OrderApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/order/getOrgList", call -> Replies.page(call, call.store().data().getAsJsonArray("orderShops"), "pageNo", 10));
		s.route("/any/rest/order/createOrder", OrderApi::create);
		s.route("/any/rest/order/getOrderListByBus", OrderApi::list);
		s.route("/any/rest/order/getOrderInfo", call -> withOrder(call, -1, o -> Replies.ok(o.deepCopy())));
		s.route("/any/rest/order/updateOrderCancel", call -> withOrder(call, 0, o -> setState(o, 6)));
		s.route("/any/rest/order/updateOrderRemove", call -> withOrder(call, -1, o -> {
			int st = o.get("orderState").getAsInt();
			if (st != 6 && st != 7) return Replies.status(4003, "该订单不能删除");
			call.store().data().getAsJsonArray("orders").remove(o);
			return Replies.status(2000, "删除成功");
		}));
		s.route("/any/rest/order/customerSignForOrder", call -> withOrder(call, -1, o -> {
			int st = o.get("orderState").getAsInt();
			if (st < 2 || st > 4) return Replies.status(4003, "该订单不能确认收货");
			return setState(o, 5);
		}));
		s.route("/any/rest/order/peasant/sendWeiXinPay", call -> withOrder(call, 0, o -> {
			JsonObject d = new JsonObject();
			d.addProperty("appid", "YOUR_WECHAT_APP_ID");
			d.addProperty("partnerid", "1900000109");
			d.addProperty("prepayid", "wx" + call.store().newId());
			d.addProperty("noncestr", Long.toHexString(System.nanoTime()));
			d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			// The sign here is only a Java hashCode of the order id joined with the fields set so
			// far. It sits next to a placeholder appid and a fixed partnerid. Real WeChat Pay app
			// parameters are signed with the merchant's key, so WeChat would reject these.
			d.addProperty("sign", Integer.toHexString((o.get("orderId").getAsString() + d).hashCode()));
			o.addProperty("prepayid", d.get("prepayid").getAsString());
			return Replies.ok(d);
		}));
		s.route("/any/rest/order/peasant/sendAlipayPay", call -> withOrder(call, 0, o -> {
			JsonObject d = new JsonObject();
			// Alipay's app payment expects an orderString that carries app_id and biz_content and
			// is signed with the merchant's private key. This one is an unsigned query of the
			// order code, the total and the goods name.
			d.addProperty("orderString", "out_trade_no=" + Store.str(o, "orderCode") + "&total_amount="
					+ o.get("saleTotalPrices").getAsString() + "&subject=" + Store.str(o, "goodsName"));
			return Replies.ok(d);
		}));
		s.route("/any/rest/order/peasant/isWeiXinPaySuccess", call -> paid(call, "微信"));
		s.route("/any/rest/order/peasant/alipayPaySuccess", call -> paid(call, "支付宝"));
	}

	private static boolean matches(String wanted, String value) {
		return wanted == null || wanted.isEmpty() || wanted.equals(value);
	}

	/** Orders a quantity (saleNum) of one goods item at its group "0" price for the caller. */
	private static Object create(Call call) {
		JsonObject account = call.account();
		if (account == null) return Replies.status(4010, "请先登录");
		JsonObject g = null;
		for (JsonElement e : call.store().data().getAsJsonArray("orderGoods")) {
			if (e.getAsJsonObject().get("goodsId").getAsString().equals(call.param("goodsId"))) g = e.getAsJsonObject();
		}
		int num = call.intParam("saleNum", 0);
		if (g == null || num < 1) return Replies.status(4001, "商品或数量有误");
		double price = -1;
		for (JsonElement p : g.getAsJsonArray("groupPrice")) {
			if ("0".equals(Store.str(p.getAsJsonObject(), "groupType"))) price = p.getAsJsonObject().get("groupMoney").getAsDouble();
		}
		if (price < 0) return Replies.status(4002, "该商品请致电询价");
		String id = call.store().newId();
		JsonObject o = new JsonObject();
		o.addProperty("orderId", id);
		o.addProperty("account", Store.str(account, "account"));
		o.addProperty("orderCode", "DH" + id);
		o.addProperty("orderState", 0);
		o.addProperty("goodsId", Store.str(g, "goodsId"));
		o.addProperty("goodsName", Store.str(g, "goodsName"));
		o.addProperty("salePrice", price);
		o.addProperty("saleNum", num);
		o.addProperty("saleTotalPrices", Math.round(price * num * 100) / 100.0);
		o.addProperty("busName", Store.str(account, "userName"));
		o.addProperty("busPhone", Store.str(account, "account"));
		o.addProperty("busAddress", Store.str(account, "address"));
		o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
		call.store().data().getAsJsonArray("orders").add(o);
		JsonObject d = new JsonObject();
		d.addProperty("orderId", id);
		d.addProperty("salePrice", price);
		d.addProperty("saleTotalPrices", o.get("saleTotalPrices").getAsDouble());
		return Replies.ok(d);
	}

	/** The caller's orders, newest first, filtered by orderState and goodsName; paged (default 20). */
	private static Object list(Call call) {
		JsonObject account = call.account();
		if (account == null) return Replies.status(4010, "请先登录");
		String state = call.param("orderState");
		String name = call.param("goodsName");
		JsonArray all = call.store().data().getAsJsonArray("orders");
		JsonArray out = new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject o = all.get(i).getAsJsonObject();
			if (Store.str(account, "account").equals(Store.str(o, "account")) && matches(state, Store.str(o, "orderState"))
					&& (name == null || Store.str(o, "goodsName").contains(name))) out.add(o);
		}
		return Replies.page(call, out, "pageNo", 20);
	}

	/** Runs action on the caller's order named by orderId; state >= 0 requires the order to be in that state. */
	private static Object withOrder(Call call, int state, Function<JsonObject, Object> action) {
		JsonObject account = call.account();
		if (account == null) return Replies.status(4010, "请先登录");
		Predicate<JsonObject> mine = o -> Store.str(account, "account").equals(Store.str(o, "account"))
				&& Store.str(o, "orderId").equals(call.param("orderId"));
		for (JsonElement e : call.store().data().getAsJsonArray("orders")) {
			if (!mine.test(e.getAsJsonObject())) continue;
			if (state >= 0 && e.getAsJsonObject().get("orderState").getAsInt() != state)
				return Replies.status(4003, "订单当前状态不能进行此操作");
			return action.apply(e.getAsJsonObject());
		}
		return Replies.status(4004, "订单不存在");
	}

	private static Object setState(JsonObject o, int state) {
		o.addProperty("orderState", state);
		return Replies.status(2000, "成功");
	}

	/** The payment query: paid only when the order carries "paid": true (set by test code); then 0 → 1. */
	private static Object paid(Call call, String payType) {
		return withOrder(call, -1, o -> {
			if (!o.has("paid") || !o.get("paid").getAsBoolean()) return Replies.status(4005, "订单未支付");
			if (o.get("orderState").getAsInt() == 0) {
				o.addProperty("orderState", 1);
				o.addProperty("payType", payType);
				o.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
			}
			return Replies.status(2000, "支付成功");
		});
	}
}
