// Part of the backend stand-in (see StandInServer): the app version and the APK download.
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class AppApi {
	private AppApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/app/getOrderAppVersion", call -> Replies.ok(call.store().data().getAsJsonObject("appVersion").deepCopy()));
		// The file that appVersion.downLoadUrl names: a placeholder package, enough to download and hand to the installer.
		s.route("/any/app/anyOrder.apk", call -> "stand-in apk\n".repeat(4096).getBytes(StandardCharsets.UTF_8));
	}
}
