// Part of the backend stand-in (see StandInServer): the personal centre — the shop's share code
// (invitation code and QR image) and the users registered with that invitation code.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class MoreApi {
	private MoreApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/rest/farmer/getShopQrCode", call -> {
			JsonObject a = call.account();
			if (a == null) return Replies.status(4010, "请先登录");
			JsonObject shop = shopOf(call.store(), Store.str(a, "account"));
			if (shop == null) return Replies.ok(JsonNull.INSTANCE);
			// a path in the seed names this server's own image: the app loads it from here
			JsonObject d = shop.deepCopy();
			d.addProperty("qrcode", "http://" + call.header("Host") + Store.str(shop, "qrcode"));
			return Replies.ok(d);
		});
		s.route("/any/rest/farmer/getSubordinateUsers", call -> {
			JsonObject a = call.account();
			if (a == null) return Replies.status(4010, "请先登录");
			JsonObject shop = shopOf(call.store(), Store.str(a, "account"));
			JsonArray all = new JsonArray();
			for (JsonElement e : call.store().data().getAsJsonArray("subordinateUsers")) {
				JsonObject u = e.getAsJsonObject();
				if (shop != null && Store.str(shop, "invitationCode").equals(Store.str(u, "invitationCode"))) all.add(u);
			}
			int size = Math.max(1, call.intParam("pageSize", 10));
			int no = Math.max(1, call.intParam("pageNo", 1));
			JsonArray page = new JsonArray();
			for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) page.add(all.get(i).deepCopy());
			return Replies.page(page, Math.max(1, (all.size() + size - 1) / size));
		});
		// The image that a shop's "qrcode" names: a QR code of its invitation code.
		s.route("/any/rest/farmer/qrcode.png", call -> {
			BitMatrix m = new QRCodeWriter().encode(call.param("code"), BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		});
	}

	private static JsonObject shopOf(Store store, String account) {
		for (JsonElement e : store.data().getAsJsonArray("shops")) {
			if (e.getAsJsonObject().get("account").getAsString().equals(account)) return e.getAsJsonObject();
		}
		return null;
	}
}
