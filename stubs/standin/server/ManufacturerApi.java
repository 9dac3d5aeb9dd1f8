// Part of the backend stand-in (see StandInServer): manufacturers, their salesmen and goods, call billing,
// call rewards and their withdrawal (the reward host answers {code,msg}, code 0 = success), and product
// traceability. Each billed call takes its reward from the manufacturer's bonus and adds it to the account's
// profit list; a withdrawal moves money out of the account's available reward. No real money moves.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Predicate;

final class ManufacturerApi {
	private ManufacturerApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/saleman/getManufactor", c -> {
			String q = c.param("query");
			return page(c, list(c, "manufacturers"), m -> q == null || Store.str(m, "busEntName").contains(q));
		});
		s.route("/any/rest/saleman/getAreaSaleManUser", c -> {
			JsonObject m = find(list(c, "manufacturers"), "id", c.param("salemanBusId"));
			if (m == null || !m.has("salesman")) return Replies.ok(JsonNull.INSTANCE);
			JsonObject man = m.getAsJsonObject("salesman").deepCopy();
			man.addProperty("busEntName", Store.str(m, "busEntName"));
			// state 0: the manufacturer's bonus cannot pay one more video call
			man.addProperty("state", money(m, "bonus").compareTo(money(m, "videoReward")) < 0 ? 0 : 1);
			return Replies.ok(man);
		});
		s.route("/any/rest/saleman/getInventoryListForSale", c -> {
			String bus = c.param("salemanBusId");
			String cat = c.param("category");
			return page(c, list(c, "manufacturerGoods"), g -> Store.str(g, "salemanBusId").equals(bus)
					&& (cat == null || cat.isEmpty() || cat.equals(Store.str(g, "category"))));
		});
		s.route("/any/rest/saleman/deductVideoCall", ManufacturerApi::deduct);
		s.route("/any/rest/saleman/addVideoCallRecord", c -> {
			if (c.account() == null) return Replies.status(4010, "请先登录");
			JsonObject r = new JsonObject();
			c.params().forEach(r::addProperty);
			rewards(c).getAsJsonArray("calls").add(r);
			return Replies.ok(JsonNull.INSTANCE);
		});

		s.route("/jubaoTV/rest/account/getPersonalCenterInfo", c -> {
			if (c.account() == null) return code(401, "请先登录");
			JsonObject r = rewards(c);
			BigDecimal all = sum(r.getAsJsonArray("profits"), "profitMoney", true);
			JsonObject data = new JsonObject();
			data.addProperty("allProfit", all);
			data.addProperty("allWithdrawalProfit", all.subtract(sum(r.getAsJsonArray("withdrawals"), "withdrawalMoney", false)));
			JsonObject o = code(0, "成功");
			o.add("data", data);
			return o;
		});
		s.route("/jubaoTV/rest/account/getTvAccountProfitList", c -> rows(c, "profits"));
		s.route("/jubaoTV/rest/account/getProfitList", c -> rows(c, "withdrawals"));
		s.route("/jubaoTV/rest/account/doWithdrawalProfit", c -> {
			if (c.account() == null) return code(401, "请先登录");
			BigDecimal amount;
			try {
				amount = new BigDecimal(c.param("withdrawalMoney")).setScale(2, RoundingMode.HALF_UP);
			} catch (RuntimeException e) {
				return code(500, "提现金额有误");
			}
			JsonObject r = rewards(c);
			BigDecimal available = sum(r.getAsJsonArray("profits"), "profitMoney", true)
					.subtract(sum(r.getAsJsonArray("withdrawals"), "withdrawalMoney", false));
			if (amount.signum() <= 0) return code(500, "提现金额要大于0");
			if (amount.compareTo(available) > 0) return code(500, "提现金额不能大于可提现金额");
			JsonObject w = new JsonObject();
			w.addProperty("createTime", now());
			w.addProperty("withdrawalMoney", amount.toPlainString());
			w.addProperty("stepStr", "审核中");
			r.getAsJsonArray("withdrawals").add(w);
			r.getAsJsonArray("profits").add(profit("提现", amount.negate()));
			return code(0, "提现申请已提交");
		});

		s.route("/any/rest/salem/traceSaleSource", c -> {
			JsonObject sale = sale(c);
			if (sale == null) return Replies.status(4004, "没有找到该销售单");
			JsonObject data = new JsonObject();
			for (String k : new String[]{"body", "detail", "totalCount"}) data.add(k, sale.get(k).deepCopy());
			return Replies.ok(data);
		});
		s.route("/any/rest/salem/traceGoodSource", c -> {
			JsonObject sale = sale(c);
			if (sale == null || c.param("goodIds") == null) return Replies.status(4004, "没有找到溯源信息");
			JsonArray out = new JsonArray();
			for (String id : c.param("goodIds").split(",")) {
				JsonObject g = find(list(c, "traceGoods"), "id", id.trim());
				if (g == null) continue;
				g = g.deepCopy();
				g.addProperty("busEntName", Store.str(sale, "dealer"));
				g.addProperty("customerName", Store.str(sale.getAsJsonObject("body"), "customerName"));
				out.add(g);
			}
			return Replies.ok(out.size() > 0 ? out : JsonNull.INSTANCE); // none traced: no data list
		});
	}

	/** A connected video call (callId) or a phone call (type 1) to a salesman: the manufacturer pays the reward. */
	private static Object deduct(Call c) {
		if (c.account() == null) return Replies.status(4010, "请先登录");
		JsonObject m = null;
		for (JsonElement e : list(c, "manufacturers")) {
			JsonObject o = e.getAsJsonObject();
			if (o.has("salesman") && Store.str(o.getAsJsonObject("salesman"), "id").equals(c.param("connectUserId"))) m = o;
		}
		if (m == null) return Replies.status(4004, "没有找到该业务员");
		boolean phone = "1".equals(c.param("type"));
		BigDecimal reward = money(m, phone ? "phoneReward" : "videoReward");
		BigDecimal bonus = money(m, "bonus");
		if (bonus.compareTo(reward) < 0) return Replies.status(2500, "厂家奖金不足");
		m.addProperty("bonus", bonus.subtract(reward).toPlainString());
		rewards(c).getAsJsonArray("profits").add(profit((phone ? "电话通话奖励-" : "视频通话奖励-") + Store.str(m, "busEntName"), reward));
		return Replies.status(2000, "扣费成功");
	}

	private static JsonArray list(Call c, String key) {
		return c.store().data().getAsJsonArray(key);
	}

	private static JsonObject find(JsonArray a, String key, String value) {
		for (JsonElement e : a) {
			if (e.getAsJsonObject().has(key) && Store.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
		}
		return null;
	}

	private static JsonObject sale(Call c) {
		String url = c.param("traceSourceUrl");
		return url != null ? find(list(c, "traceSales"), "traceUrl", url) : find(list(c, "traceSales"), "id", c.param("saleId"));
	}

	/** pageNo/pageSize paging with pagger.totalPage. */
	private static JsonObject page(Call c, JsonArray all, Predicate<JsonObject> keep) {
		JsonArray hits = new JsonArray();
		for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) hits.add(e);
		return Replies.page(c, hits, "pageNo", 15);
	}

	/** The account's reward list (newest first), pageNum/pageSize paging with total. */
	private static JsonObject rows(Call c, String key) {
		if (c.account() == null) return code(401, "请先登录");
		JsonArray all = rewards(c).getAsJsonArray(key);
		int size = Math.max(1, c.intParam("pageSize", 10));
		int from = (Math.max(1, c.intParam("pageNum", 1)) - 1) * size;
		JsonArray out = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(all.size() - 1 - i).deepCopy());
		JsonObject o = code(0, "成功");
		o.add("rows", out);
		o.addProperty("total", all.size());
		return o;
	}

	private static JsonObject rewards(Call c) {
		JsonObject all = c.store().data().getAsJsonObject("rewards");
		String name = Store.str(c.account(), "account");
		if (!all.has(name)) {
			JsonObject r = new JsonObject();
			for (String k : new String[]{"profits", "withdrawals", "calls"}) r.add(k, new JsonArray());
			all.add(name, r);
		}
		return all.getAsJsonObject(name);
	}

	private static JsonObject profit(String explan, BigDecimal money) {
		JsonObject p = new JsonObject();
		p.addProperty("createTime", now());
		p.addProperty("explan", explan);
		p.addProperty("profitMoney", money.toPlainString());
		return p;
	}

	/** Sum of the amounts; onlyGains leaves out the negative rows (the withdrawals in the profit list). */
	private static BigDecimal sum(JsonArray a, String key, boolean onlyGains) {
		BigDecimal t = new BigDecimal("0.00");
		for (JsonElement e : a) {
			BigDecimal v = money(e.getAsJsonObject(), key);
			if (!onlyGains || v.signum() > 0) t = t.add(v);
		}
		return t;
	}

	private static BigDecimal money(JsonObject o, String key) {
		return new BigDecimal(Store.str(o, key));
	}

	private static JsonObject code(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
