// Part of the backend stand-in (see StandInServer): accounts — login with the charge state, SMS codes, the SSO
// registration, the privacy text and password change. Accounts live in seed.json "accounts".
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.ThreadLocalRandom;

final class AccountApi {
	/** Days before the expiry date from which login reports the account as due (OverDueStatus). */
	static final int REMIND_DAYS = 15;

	private AccountApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/user/loginByMobileBoss", AccountApi::login);
		s.route("/any/app/sendVerificationReg", AccountApi::sendCode);
		s.route("/any/app/busEnterprise/verificationCode", AccountApi::checkCode);
		s.route("/sso-server/terminal/getTerminalGroupToRegister", AccountApi::terminalGroup);
		s.route("/sso-server/register/userByOrderTreasure", AccountApi::registerUser);
		s.route("/any/rest/getAppPrivacyContent", call -> {
			JsonObject data = new JsonObject();
			data.addProperty("privacyContent", Store.str(call.store().data(), "privacyContent"));
			return Replies.ok(data);
		});
		s.route("/any/rest/changePassword", AccountApi::changePassword);
	}

	static JsonObject find(Store store, String account) {
		for (JsonElement e : store.data().getAsJsonArray("accounts")) {
			if (e.getAsJsonObject().get("account").getAsString().equals(account)) return e.getAsJsonObject();
		}
		return null;
	}

	private static Object login(Call call) {
		JsonObject a = find(call.store(), String.valueOf(call.param("userName")));
		if (a == null || !a.get("password").getAsString().equals(call.param("password"))) {
			return Replies.status(4001, "用户名或密码错误");
		}
		long residueDay = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Store.str(a, "expireDate")));
		boolean due = residueDay <= REMIND_DAYS;
		JsonObject u = new JsonObject();
		for (String k : new String[]{"id", "userType", "userName", "busEntName", "imN", "imP"}) u.add(k, a.get(k));
		u.addProperty("loginName", Store.str(a, "account"));
		u.addProperty("residueDay", residueDay);
		// UserState names the fields OverDueStatus/OverDueType; bean-style readers use the lower-case spelling.
		u.addProperty("OverDueStatus", due);
		u.addProperty("overDueStatus", due);
		u.addProperty("OverDueType", residueDay <= 0 ? 2 : due ? 1 : 0);
		u.addProperty("overDueType", residueDay <= 0 ? 2 : due ? 1 : 0);
		u.add("price", a.get("price"));
		return Replies.ok(u);
	}

	private static Object sendCode(Call call) {
		String phone = call.param("phone");
		if (phone == null || !phone.matches("1\\d{10}")) return Replies.status(4002, "手机号格式不正确");
		if (find(call.store(), phone) != null) return Replies.status(4003, "该手机号已注册");
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		codes(call.store()).addProperty(phone, code);
		System.out.println("[stand-in SMS] " + phone + " 验证码 " + code);
		return Replies.status(2000, "验证码已发送");
	}

	private static Object checkCode(Call call) {
		String phone = call.param("loginName");
		String code = phone == null ? null : Store.str(codes(call.store()), phone);
		if (code == null || !code.equals(call.param("verification"))) return Replies.status(4004, "验证码错误");
		codes(call.store()).remove(phone);
		verified(call.store()).addProperty(phone, true);
		return Replies.status(2000, "验证成功");
	}

	private static Object terminalGroup(Call call) {
		String id = Store.str(call.store().data().getAsJsonObject("terminalGroups"), String.valueOf(call.param("terminalId")));
		if (id == null) return sso(500, "终端不存在", null);
		JsonObject data = new JsonObject();
		data.addProperty("id", id);
		return sso(200, "成功", data);
	}

	private static Object registerUser(Call call) {
		Store store = call.store();
		String phone = call.param("loginName");
		if (phone == null || !verified(store).has(phone)) return sso(500, "请先验证手机号", null);
		if (find(store, phone) != null) return sso(500, "该手机号已注册", null);
		if (!String.valueOf(call.param("terminalGroupId")).equals(
				Store.str(store.data().getAsJsonObject("terminalGroups"), String.valueOf(call.param("terminalId"))))) {
			return sso(500, "终端分组不正确", null);
		}
		JsonObject a = new JsonObject();
		a.addProperty("id", store.newId());
		a.addProperty("account", phone);
		a.addProperty("password", call.param("password"));
		a.addProperty("userType", 3);
		a.addProperty("userName", call.param("busName"));
		a.addProperty("busEntName", call.param("busName"));
		a.addProperty("address", call.param("address"));
		a.addProperty("areaCode", call.param("areaCode"));
		a.addProperty("imN", phone);
		a.addProperty("imP", "123456");
		a.addProperty("expireDate", LocalDate.now().plusDays(store.data().get("registerDays").getAsInt()).toString());
		a.add("price", store.data().get("price"));
		store.data().getAsJsonArray("accounts").add(a);
		verified(store).remove(phone);
		return sso(200, "注册成功", null);
	}

	private static Object changePassword(Call call) {
		JsonObject a = call.account();
		if (a == null) return Replies.status(4001, "请先登录");
		if (!a.get("password").getAsString().equals(call.param("oldPassword"))) return Replies.status(4005, "原密码错误");
		String password = call.param("newPassword");
		if (password == null || password.isEmpty()) return Replies.status(4006, "新密码不能为空");
		a.addProperty("password", password);
		return Replies.status(2000, "修改成功");
	}

	private static JsonObject sso(int code, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		if (data != null) o.add("data", data);
		return o;
	}

	private static JsonObject codes(Store store) {
		return child(store, "smsCodes");
	}

	private static JsonObject verified(Store store) {
		return child(store, "verifiedPhones");
	}

	private static JsonObject child(Store store, String key) {
		if (!store.data().has(key)) store.data().add(key, new JsonObject());
		return store.data().getAsJsonObject(key);
	}
}
