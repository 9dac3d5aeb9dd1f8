// Part of the backend stand-in (see StandInServer): the mall (商城, 秒杀) and coupons. One store, whatever host the app
// names: authorisation, categories, goods with specs and spec prices, the cart, addresses and the area tree, mall orders
// (10 unpaid, 20 paid, 30 shipped, 40 received) and the user's coupons (the user's shop is MoreApi's). Payment answers
// not paid: the pay endpoints hand out the request for the WeChat/Alipay SDK, and nothing here marks an order paid.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class MallApi {
	private MallApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/wemall/register", MallApi::authorise);
		s.route("/wemall/shop/goods_class.htm", call -> Replies.ok(mall(call).get("categories").deepCopy()));
		s.route("/wemall/shop/goods.htm", MallApi::goods);
		s.route("/wemall/shop/getGoodDetailById.htm", MallApi::goodsDetail);
		s.route("/wemall/shop/loadGoodsGsp.htm", call -> {
			JsonObject g = find(mall(call).getAsJsonArray("goods"), "goodsId", call.param("id"));
			if (g == null) return Replies.status(4004, "商品不存在");
			JsonObject d = new JsonObject();
			d.addProperty("price", price(g, call.param("gsp")));
			return Replies.ok(d);
		});
		s.route("/wemall/shop/share_goods.htm", MallApi::sharePage);
		s.route("/wemall/shop/addGoodsCart.htm", MallApi::addToCart);
		s.route("/wemall/shop/showGoodsCart.htm", call -> {
			JsonArray cart = list(call, "carts");
			if (cart == null) return Replies.status(4010, "请先登录");
			JsonObject d = new JsonObject();
			d.add("storeId", mall(call).get("storeId"));
			d.add("goodCartList", cart.deepCopy());
			return Replies.ok(d);
		});
		s.route("/wemall/shop/cancelGoodsCartState.htm", call -> withCartLines(call, call.param("idlist"), (cart, line) ->
				line.addProperty("deleteStatus", Boolean.parseBoolean(call.param("state")))));
		s.route("/wemall/shop/removeGoodsCart.htm", call -> withCartLines(call, call.param("id"), JsonArray::remove));
		s.route("/wemall/shop/goodsCartCountAdjust.htm", call -> withCartLines(call, call.param("cart_id"), (cart, line) ->
				line.addProperty("count", Math.max(1, call.intParam("count", 1)))));
		s.route("/wemall/user/getAlladdress.htm", MallApi::addresses);
		s.route("/wemall/user/updateAddressDefaultState.htm", call -> {
			JsonArray all = list(call, "addresses");
			JsonObject a = all == null ? null : find(all, "addressId", call.param("id"));
			if (a == null) return refusal("地址不存在");
			for (JsonElement e : all) e.getAsJsonObject().addProperty("isDefault", e == a ? 1 : 0);
			return Replies.status(2000, "成功");
		});
		s.route("/wemall/user/delAddress.htm", call -> {
			JsonArray all = list(call, "addresses");
			JsonObject a = all == null ? null : find(all, "addressId", call.param("addressId"));
			if (a == null) return refusal("地址不存在");
			if (a.get("isDefault").getAsInt() == 1) return refusal("默认地址不能删除");
			all.remove(a);
			return Replies.status(2000, "成功");
		});
		s.route("/wemall/user/getAddressById.htm", MallApi::addressById);
		s.route("/wemall/user/getAreaJson.htm", call -> {
			String pid = "0".equals(call.param("level")) ? "0" : call.param("pid");
			JsonArray out = new JsonArray();
			for (JsonElement e : mall(call).getAsJsonArray("areas")) {
				if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) out.add(e.deepCopy());
			}
			return Replies.ok(out);
		});
		s.route("/wemall/user/saveAddress.htm", MallApi::saveAddress);
		s.route("/wemall/order/submitOrder.htm", MallApi::submitOrder);
		s.route("/wemall/order/getOrderList.htm", MallApi::orders);
		s.route("/wemall/order/getOrderById.htm", call -> {
			JsonObject o = order(call, call.param("id"));
			return o == null ? Replies.status(4004, "订单不存在") : Replies.ok(details(o));
		});
		s.route("/wemall/order/confirmReceipt.htm", call -> {
			JsonObject o = order(call, call.param("orderId"));
			if (o == null || o.get("orderStatus").getAsInt() != 30) return Replies.status(4000, "订单未发货");
			o.addProperty("orderStatus", 40);
			return Replies.status(2000, "成功");
		});
		s.route("/wemall/order/addOrderToCart.htm", call -> {
			JsonObject o = order(call, call.param("orderId"));
			if (o == null) return Replies.status(4004, "订单不存在");
			for (JsonElement e : o.getAsJsonArray("goodCarts")) {
				JsonObject l = e.getAsJsonObject();
				JsonObject g = find(mall(call).getAsJsonArray("goods"), "goodsId", Store.str(l, "goodId"));
				if (g != null) putInCart(call, g, Store.str(l, "gsp"), l.get("count").getAsInt());
			}
			return Replies.status(2000, "成功");
		});
		s.route("/wemall/order/sendWeiXinPay.htm", call -> payRequest(call, true));
		s.route("/wemall/order/sendAlipayPay.htm", call -> payRequest(call, false));
		s.route("/any/rest/coupon/getUserAreaCoupon", call -> {
			JsonArray c = list(call, "coupons");
			return c == null ? Replies.status(4010, "请先登录") : Replies.ok(c.deepCopy());
		});
	}

	private static JsonObject mall(Call call) {
		return call.store().data().getAsJsonObject("mall");
	}

	private static String account(Call call) {
		JsonObject a = call.account();
		return a == null ? null : Store.str(a, "account");
	}

	/** The account's list under mall.<key> (made on first use), or null when the cookie names no account. */
	private static JsonArray list(Call call, String key) {
		String account = account(call);
		if (account == null) return null;
		JsonObject byAccount = mall(call).getAsJsonObject(key);
		if (!byAccount.has(account)) byAccount.add(account, new JsonArray());
		return byAccount.getAsJsonArray(account);
	}

	private static JsonObject find(JsonArray all, String idName, String id) {
		for (JsonElement e : all) {
			if (e.getAsJsonObject().get(idName).getAsString().equals(id)) return e.getAsJsonObject();
		}
		return null;
	}

	/** The reply the address screen reads as a refusal: status 2000 with data.msg. */
	private static JsonObject refusal(String msg) {
		JsonObject d = new JsonObject();
		d.addProperty("msg", msg);
		return Replies.ok(d);
	}

	private static Object authorise(Call call) {
		JsonObject d = new JsonObject();
		String account = account(call);
		if (account == null) {
			d.addProperty("code", 401);
			d.addProperty("msg", "请先登录");
			return Replies.ok(d);
		}
		JsonObject data = call.store().data();
		if (!data.has("mallAuthorized")) data.add("mallAuthorized", new JsonArray());
		JsonArray authorised = data.getAsJsonArray("mallAuthorized");
		if (!authorised.contains(new JsonPrimitive(account))) authorised.add(account);
		d.addProperty("code", 200);
		d.addProperty("msg", "授权成功");
		return Replies.ok(d);
	}

	private static Object goods(Call call) {
		String gcId = call.param("gcId");
		String name = call.param("goods_name");
		JsonArray hits = new JsonArray();
		for (JsonElement e : mall(call).getAsJsonArray("goods")) {
			JsonObject g = e.getAsJsonObject();
			if (gcId != null && !gcId.isEmpty() && !gcId.equals(Store.str(g, "gcId"))) continue;
			if (name != null && !Store.str(g, "goodsName").contains(name)) continue;
			JsonObject item = new JsonObject();
			for (String k : new String[]{"goodsId", "goodsName", "storePrice", "goodsImgPath"}) item.add(k, g.get(k));
			hits.add(item);
		}
		return Replies.page(call, hits, "currentPage", 10);
	}

	/** The goods item "id": its image, name, specs, store price and detail text. */
	private static Object goodsDetail(Call call) {
		JsonObject g = find(mall(call).getAsJsonArray("goods"), "goodsId", call.param("id"));
		if (g == null) return Replies.status(4004, "商品不存在");
		JsonObject d = new JsonObject();
		JsonArray imgs = new JsonArray();
		imgs.add(g.get("goodsImgPath"));
		d.add("imgs", imgs);
		d.add("goodsName", g.get("goodsName"));
		d.add("spec", g.get("spec").deepCopy());
		d.add("goodStorePrice", g.get("storePrice"));
		d.add("goodsDetail", g.get("goodsDetail"));
		return Replies.ok(d);
	}

	/** The price of the goods with the spec values gsp ("101,202"): the store price plus each value's surcharge. */
	private static double price(JsonObject g, String gsp) {
		BigDecimal p = g.get("storePrice").getAsBigDecimal();
		JsonObject extra = g.getAsJsonObject("specPrices");
		if (extra != null && gsp != null) {
			for (String id : gsp.split(",")) {
				if (extra.has(id)) p = p.add(extra.get(id).getAsBigDecimal());
			}
		}
		return p.setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** "重量:5kg 等级:特级" for the spec values gsp. */
	private static String specInfo(JsonObject g, String gsp) {
		StringBuilder sb = new StringBuilder();
		for (String name : g.getAsJsonObject("spec").keySet()) {
			for (JsonElement v : g.getAsJsonObject("spec").getAsJsonArray(name)) {
				if (gsp != null && ("," + gsp + ",").contains("," + Store.str(v.getAsJsonObject(), "id") + ",")) {
					sb.append(sb.length() > 0 ? " " : "").append(name).append(':').append(Store.str(v.getAsJsonObject(), "value"));
				}
			}
		}
		return sb.toString();
	}

	private static Object sharePage(Call call) {
		JsonObject g = find(mall(call).getAsJsonArray("goods"), "goodsId", call.param("id"));
		if (g == null) return "<html><body>商品不存在</body></html>";
		return "<html><body><h3>" + Store.str(g, "goodsName") + "</h3><p>惊爆价：¥" + Store.str(g, "storePrice")
				+ "</p><img src=\"" + call.param("qrcodeUrl") + "\"/></body></html>";
	}

	private static Object addToCart(Call call) {
		JsonObject g = find(mall(call).getAsJsonArray("goods"), "goodsId", call.param("id"));
		if (g == null) return Replies.status(4004, "商品不存在");
		if (putInCart(call, g, call.param("gsp"), Math.max(1, call.intParam("count", 1))) == null) {
			return Replies.status(4010, "请先登录");
		}
		return Replies.status(2000, "成功");
	}

	/** Adds count of the goods with spec values gsp to the account's cart, selected; the same goods and specs add up. */
	private static JsonArray putInCart(Call call, JsonObject g, String gsp, int count) {
		JsonArray cart = list(call, "carts");
		if (cart == null) return null;
		String specs = gsp == null ? "" : gsp;
		for (JsonElement e : cart) {
			JsonObject l = e.getAsJsonObject();
			if (Store.str(l, "goodId").equals(Store.str(g, "goodsId")) && Store.str(l, "gsp").equals(specs)) {
				l.addProperty("count", l.get("count").getAsInt() + count);
				l.addProperty("deleteStatus", false);
				return cart;
			}
		}
		JsonObject l = new JsonObject();
		l.addProperty("goodCartId", call.store().newId());
		l.add("goodId", g.get("goodsId"));
		l.add("goodsName", g.get("goodsName"));
		l.add("goodImgPath", g.get("goodsImgPath"));
		l.addProperty("price", price(g, specs));
		l.addProperty("count", count);
		l.addProperty("deleteStatus", false);
		l.addProperty("specInfo", specInfo(g, specs));
		l.addProperty("gsp", specs);
		cart.add(l);
		return cart;
	}

	private interface LineChange {
		void apply(JsonArray cart, JsonObject line);
	}

	/** Applies the change to each of the account's cart lines whose id is in ids ("11,12"). */
	private static Object withCartLines(Call call, String ids, LineChange change) {
		JsonArray cart = list(call, "carts");
		if (cart == null) return Replies.status(4010, "请先登录");
		for (String id : (ids == null ? "" : ids).split(",")) {
			JsonObject line = find(cart, "goodCartId", id);
			if (line != null) change.apply(cart, line);
		}
		return Replies.status(2000, "成功");
	}

	/** The region of a district id: its province, city and district names (a city named as its province once). */
	private static String region(Call call, String areaId) {
		String names = "";
		String last = null;
		JsonArray up = ancestors(call, areaId);
		for (int i = up.size() - 1; i >= 0; i--) {
			String name = Store.str(up.get(i).getAsJsonObject(), "areaName");
			if (!name.equals(last)) names += name;
			last = name;
		}
		return names;
	}

	/** The area and its parents, the area first. */
	private static JsonArray ancestors(Call call, String areaId) {
		JsonArray out = new JsonArray();
		JsonObject a = areaId == null ? null : find(mall(call).getAsJsonArray("areas"), "id", areaId);
		while (a != null) {
			out.add(a);
			a = find(mall(call).getAsJsonArray("areas"), "id", Store.str(a, "pid"));
		}
		return out;
	}

	private static Object addresses(Call call) {
		JsonArray all = list(call, "addresses");
		if (all == null) return Replies.status(4010, "请先登录");
		JsonArray out = new JsonArray();
		for (JsonElement e : all) {
			JsonObject a = e.getAsJsonObject();
			JsonObject item = new JsonObject();
			for (String k : new String[]{"addressId", "trueName", "mobile", "isDefault"}) item.add(k, a.get(k));
			item.addProperty("areaInfo", region(call, Store.str(a, "areaId")) + Store.str(a, "street"));
			out.add(item);
		}
		return Replies.ok(out);
	}

	private static Object addressById(Call call) {
		JsonArray all = list(call, "addresses");
		JsonObject a = all == null ? null : find(all, "addressId", call.param("id"));
		if (a == null) return Replies.status(4004, "地址不存在");
		JsonObject info = new JsonObject();
		info.add("trueName", a.get("trueName"));
		info.add("mobile", a.get("mobile"));
		info.add("areaInfo", a.get("street"));
		JsonObject d = new JsonObject();
		d.add("addressInfo", info);
		JsonArray up = ancestors(call, Store.str(a, "areaId"));
		String[] levels = {"district", "city", "province"};
		for (int i = 0; i < up.size() && i < 3; i++) d.add(levels[i], up.get(i).deepCopy());
		return Replies.ok(d);
	}

	/** Saves a new address (id absent; the first one is the default) or edits one; either way with its district area_id. */
	private static Object saveAddress(Call call) {
		JsonArray all = list(call, "addresses");
		if (all == null) return Replies.status(4010, "请先登录");
		if (call.param("area_id") == null) return Replies.status(4000, "请选择所在地区");
		JsonObject a;
		if (call.param("id") != null) {
			a = find(all, "addressId", call.param("id"));
			if (a == null) return Replies.status(4004, "地址不存在");
		} else {
			a = new JsonObject();
			a.addProperty("addressId", call.store().newId());
			a.addProperty("isDefault", all.size() == 0 ? 1 : 0);
			all.add(a);
		}
		a.addProperty("trueName", call.param("trueName"));
		a.addProperty("mobile", call.param("mobile"));
		a.addProperty("street", call.param("area_info"));
		a.addProperty("areaId", call.param("area_id"));
		return Replies.status(2000, "成功");
	}

	/** An order of the selected cart lines to the address, unpaid (10); the lines leave the cart. */
	private static Object submitOrder(Call call) {
		JsonArray cart = list(call, "carts");
		if (cart == null) return Replies.status(4010, "请先登录");
		JsonArray lines = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : cart) {
			JsonObject l = e.getAsJsonObject();
			if (l.get("deleteStatus").getAsBoolean()) continue;
			JsonObject item = new JsonObject();
			item.add("goodId", l.get("goodId"));
			item.add("goodImg", l.get("goodImgPath"));
			item.add("goodName", l.get("goodsName"));
			for (String k : new String[]{"price", "count", "specInfo", "gsp"}) item.add(k, l.get(k));
			lines.add(item);
			total = total.add(l.get("price").getAsBigDecimal().multiply(l.get("count").getAsBigDecimal()));
		}
		if (lines.size() == 0) return Replies.status(4000, "请选择商品");
		JsonObject a = find(list(call, "addresses"), "addressId", String.valueOf(call.param("addressId")));
		if (a == null) return Replies.status(4000, "请选择收货地址");
		for (JsonElement l : lines) cart.remove(findLine(cart, l.getAsJsonObject()));
		JsonObject address = new JsonObject();
		address.add("trueName", a.get("trueName"));
		address.add("mobile", a.get("mobile"));
		address.addProperty("areaInfo", region(call, Store.str(a, "areaId")) + Store.str(a, "street"));
		JsonObject o = new JsonObject();
		String id = call.store().newId();
		long now = System.currentTimeMillis();
		o.addProperty("orderId", id);
		o.addProperty("account", account(call));
		o.addProperty("orderNum", String.format("%tY%<tm%<td%<tH%<tM%<tS", now) + id);
		o.addProperty("orderStatus", 10);
		o.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).doubleValue());
		o.addProperty("payType", call.param("payType"));
		o.addProperty("addTime", String.valueOf(now));
		o.addProperty("payTime", "");
		o.addProperty("msg", call.param("msg"));
		o.add("goodCarts", lines);
		o.add("addressInfo", address);
		mall(call).getAsJsonArray("orders").add(o);
		return Replies.ok(details(o));
	}

	private static JsonElement findLine(JsonArray cart, JsonObject item) {
		for (JsonElement e : cart) {
			JsonObject l = e.getAsJsonObject();
			if (l.get("goodId").equals(item.get("goodId")) && l.get("gsp").equals(item.get("gsp"))) return l;
		}
		return null;
	}

	private static JsonObject details(JsonObject o) {
		JsonObject d = new JsonObject();
		d.add("orderMsg", o.deepCopy());
		d.add("addressInfo", o.get("addressInfo").deepCopy());
		return d;
	}

	private static JsonObject order(Call call, String id) {
		String account = account(call);
		JsonObject o = id == null ? null : find(mall(call).getAsJsonArray("orders"), "orderId", id);
		return o != null && account != null && account.equals(Store.str(o, "account")) ? o : null;
	}

	/** The account's orders, newest first, one page. */
	private static Object orders(Call call) {
		String account = account(call);
		if (account == null) return Replies.status(4010, "请先登录");
		JsonArray mine = new JsonArray();
		JsonArray all = mall(call).getAsJsonArray("orders");
		for (int i = all.size() - 1; i >= 0; i--) {
			if (account.equals(Store.str(all.get(i).getAsJsonObject(), "account"))) mine.add(all.get(i));
		}
		return Replies.page(call, mine, "currentPage", 10);
	}

	/** The request the WeChat or Alipay SDK takes to pay an unpaid order; the payment itself never happens here. */
	private static Object payRequest(Call call, boolean wechat) {
		JsonObject o = order(call, call.param("orderId"));
		if (o == null || o.get("orderStatus").getAsInt() != 10) return Replies.status(4000, "订单无需支付");
		JsonObject d = new JsonObject();
		String nonce = call.store().newId();
		if (wechat) {
			d.addProperty("appid", "wxstandin");
			d.addProperty("partnerid", "1900000109");
			d.addProperty("prepayid", "wx" + Store.str(o, "orderNum"));
			d.addProperty("noncestr", nonce);
			d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			// The sign is a fixed text here, whereas a real WeChat app payment request carries a
			// signature computed over its other fields with the merchant key.
			d.addProperty("sign", "standin");
		} else {
			// This order string carries no sign or sign_type parameter, unlike a real Alipay app
			// order string, which is signed before the SDK takes it.
			d.addProperty("orderString", "app_id=standin&out_trade_no=" + Store.str(o, "orderNum") + "&total_amount="
					+ Store.str(o, "totalPrice") + "&nonce=" + nonce);
		}
		return Replies.ok(d);
	}
}
