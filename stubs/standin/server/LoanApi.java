// Part of the backend stand-in (see StandInServer): bank loans (banks, base data, one application per account and
// bank), phone-plan sign-up (open state, plans, customers), areas below a county (towns, villages) and the
// farm-produce release.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class LoanApi {
	private static final String PHONE = "1\\d{10}";
	private static final String ID_NUMBER = "\\d{17}[\\dXx]";

	private LoanApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/loans/getCommerceLoanBank", LoanApi::banks);
		s.route("/any/rest/commerceLoanBank/getBankBaseData", call -> Replies.ok(data(call).get("loanBaseData").deepCopy()));
		s.route("/any/rest/commerceLoanBank/getSubmitApplications", LoanApi::application);
		s.route("/any/rest/commerceLoanBank/saveMybankSubmit", LoanApi::saveApplication);
		s.route("/any/rest/getMakeMoneyOpenState", LoanApi::openState);
		s.route("/any/rest/getTelecomDicList", LoanApi::plans);
		s.route("/any/rest/submitTelecom", LoanApi::submitTelecom);
		s.route("/any/rest/base/getAreaList", LoanApi::areaList);
		s.route("/any/rest/farmer/releaseAgricultureProducts", LoanApi::release);
	}

	private static JsonObject data(Call call) {
		return call.store().data();
	}

	private static JsonObject notLoggedIn() {
		return Replies.status(4010, "请先登录");
	}

	private static JsonObject byId(JsonArray list, String field, String id) {
		if (list == null || id == null) return null;
		for (JsonElement e : list) {
			if (id.equals(Store.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
		}
		return null;
	}

	private static Object banks(Call call) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data(call).getAsJsonArray("loanBanks")) {
			if (e.getAsJsonObject().get("type").getAsInt() == call.intParam("type", 0)) list.add(e);
		}
		return Replies.page(call, list, "pageNo", 10);
	}

	private static JsonObject findApplication(Call call, String account, String bankId) {
		for (JsonElement e : data(call).getAsJsonArray("loanApplications")) {
			JsonObject a = e.getAsJsonObject();
			if (account.equals(Store.str(a, "account")) && bankId.equals(Store.str(a, "BankId"))) return a;
		}
		return null;
	}

	private static Object application(Call call) {
		JsonObject account = call.account();
		if (account == null) return notLoggedIn();
		JsonObject found = call.param("BankId") == null ? null
				: findApplication(call, Store.str(account, "account"), call.param("BankId"));
		JsonObject d = new JsonObject();
		d.add("submitApplications", found == null ? JsonNull.INSTANCE : found.deepCopy());
		return Replies.ok(d);
	}

	private static Object saveApplication(Call call) throws ParseException {
		JsonObject account = call.account();
		if (account == null) return notLoggedIn();
		String bankId = call.param("BankId");
		if (byId(data(call).getAsJsonArray("loanBanks"), "id", bankId) == null) return Replies.status(4001, "请选择贷款银行");
		String[][] required = {{"name", "姓名"}, {"tel", "手机号码"}, {"certNo", "身份证号"}, {"plantCropId", "种植作物"},
				{"landArea", "土地面积"}, {"landType", "土地类型"}, {"county", "土地所在区域"}, {"landDetailAddress", "土地详细地址"}};
		for (String[] r : required) {
			if (call.param(r[0]) == null || call.param(r[0]).trim().isEmpty()) return Replies.status(4001, r[1] + "不能为空");
		}
		if (!call.param("tel").matches(PHONE)) return Replies.status(4001, "手机号码格式不正确");
		if (!call.param("certNo").matches(ID_NUMBER)) return Replies.status(4001, "身份证号格式不正确");
		JsonObject base = data(call).getAsJsonObject("loanBaseData");
		JsonObject crop = byId(base.getAsJsonArray("bankCrop"), "id", call.param("plantCropId"));
		JsonObject land = byId(base.getAsJsonArray("landType"), "id", call.param("landType"));
		JsonObject province = byId(data(call).getAsJsonArray("areas"), "id", call.param("province"));
		JsonObject city = province == null ? null : byId(province.getAsJsonArray("childrens"), "id", call.param("city"));
		JsonObject county = city == null ? null : byId(city.getAsJsonArray("childrens"), "id", call.param("county"));
		if (crop == null || land == null || county == null) return Replies.status(4001, "种植作物、土地类型或区域无效");

		String name = Store.str(account, "account");
		JsonObject a = findApplication(call, name, bankId);
		if (a == null) {
			a = new JsonObject();
			data(call).getAsJsonArray("loanApplications").add(a);
		}
		a.addProperty("account", name);
		a.addProperty("BankId", bankId);
		for (String key : new String[]{"name", "tel", "certNo", "plantCropId", "landArea", "landDetailAddress",
				"householderName", "householderCertNo", "relationshipWithHouseholder", "contractCode"}) {
			a.addProperty(key, call.param(key));
		}
		a.addProperty("plantCategoryType", Store.str(crop, "cropName"));
		a.addProperty("landTypeId", Store.str(land, "id"));
		a.addProperty("landType", Store.str(land, "name"));
		a.addProperty("provinceId", Store.str(province, "id"));
		a.addProperty("province", Store.str(province, "name"));
		a.addProperty("cityId", Store.str(city, "id"));
		a.addProperty("city", Store.str(city, "name"));
		a.addProperty("countyId", Store.str(county, "id"));
		a.addProperty("county", Store.str(county, "name"));
		// The app sends dates as shown (yyyy-MM-dd) and reads them back as milliseconds.
		for (String key : new String[]{"contractStartDate", "contractEndDate", "contractSignDate"}) {
			String date = call.param(key);
			a.addProperty(key, date == null || date.isEmpty() ? null
					: String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime()));
		}
		JsonObject reply = Replies.status(2000, "提交成功");
		reply.addProperty("data", bankId);
		return reply;
	}

	private static Object openState(Call call) {
		JsonObject account = call.account();
		if (account == null) return notLoggedIn();
		JsonObject telecom = data(call).getAsJsonObject("telecom");
		JsonObject d = new JsonObject();
		d.addProperty("areaSetId", Store.str(telecom, "areaSetId"));
		d.addProperty("shopBusId", Store.str(account, "account"));
		d.add("openState", telecom.get("openState"));
		d.add("business", telecom.get("business").deepCopy());
		return Replies.ok(d);
	}

	private static Object plans(Call call) {
		JsonArray list = new JsonArray();
		JsonObject telecom = data(call).getAsJsonObject("telecom");
		for (JsonElement e : telecom.getAsJsonArray("plans")) {
			JsonObject p = e.getAsJsonObject();
			if (Store.str(p, "businessType").equals(call.param("businessType"))
					&& Store.str(telecom, "areaSetId").equals(call.param("areaSetId"))) list.add(p);
		}
		return Replies.ok(list);
	}

	private static Object submitTelecom(Call call) {
		JsonObject account = call.account();
		if (account == null) return notLoggedIn();
		String name = call.param("name");
		String tel = call.param("tel");
		String idNumber = call.param("identityNumber");
		if (name == null || name.trim().isEmpty()) return Replies.status(4001, "姓名不能为空");
		if (tel == null || !tel.matches(PHONE)) return Replies.status(4001, "手机号格式不正确");
		if (idNumber != null && !idNumber.isEmpty() && !idNumber.matches(ID_NUMBER)) return Replies.status(4001, "身份证号格式不正确");
		if (byId(data(call).getAsJsonObject("telecom").getAsJsonArray("plans"), "id", call.param("telecomDicId")) == null) {
			return Replies.status(4001, "请先选择套餐");
		}
		JsonObject customer = new JsonObject();
		customer.addProperty("account", Store.str(account, "account"));
		for (String key : new String[]{"name", "address", "tel", "identityNumber", "telecomDicId", "type", "shopBusId"}) {
			customer.addProperty(key, call.param(key));
		}
		data(call).getAsJsonArray("telecomCustomers").add(customer);
		JsonObject reply = Replies.status(2000, "成功");
		reply.addProperty("data", "1");
		return reply;
	}

	private static JsonObject findArea(JsonArray list, String id) {
		if (list == null) return null;
		for (JsonElement e : list) {
			JsonObject a = e.getAsJsonObject();
			if (id.equals(Store.str(a, "id"))) return a;
			JsonObject found = findArea(a.getAsJsonArray("childrens"), id);
			if (found != null) return found;
		}
		return null;
	}

	private static Object areaList(Call call) {
		String parentId = call.param("parentId");
		JsonObject parent = parentId == null ? null : findArea(data(call).getAsJsonArray("areas"), parentId);
		JsonArray children = new JsonArray();
		if (parent != null && parent.has("childrens")) {
			for (JsonElement e : parent.getAsJsonArray("childrens")) {
				JsonObject c = e.getAsJsonObject().deepCopy();
				c.remove("childrens");
				children.add(c);
			}
		}
		return Replies.page(call, children, "pageNo", 10);
	}

	private static Object release(Call call) {
		JsonObject account = call.account();
		if (account == null) return notLoggedIn();
		JsonObject item = new JsonObject();
		item.addProperty("id", call.store().newId());
		item.addProperty("account", Store.str(account, "account"));
		for (String key : new String[]{"productName", "quantity", "price", "tel", "areaId", "address"}) {
			String v = call.param(key);
			if (v == null || v.trim().isEmpty()) return Replies.status(4001, key + "不能为空");
			item.addProperty(key, v);
		}
		if (!call.param("tel").matches(PHONE)) return Replies.status(4001, "联系电话格式不正确");
		data(call).getAsJsonArray("produceReleases").add(item);
		JsonObject reply = Replies.status(2000, "发布成功");
		reply.addProperty("data", Store.str(item, "id"));
		return reply;
	}
}
