// Part of the backend stand-in (see StandInServer): the app version and the APK download.
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class AppApi {
	private AppApi() {
	}

	static void register(StandInServer s) {
		s.route("/any/app/getOrderAppVersion", call -> {
			JsonObject version = call.store().data().getAsJsonObject("appVersion").deepCopy();
			// a path in the seed names this server's own file: the app downloads it from here
			String url = version.get("downLoadUrl").getAsString();
			if (url.startsWith("/")) version.addProperty("downLoadUrl", "http://" + call.header("Host") + url);
			return Replies.ok(version);
		});
		// The file that appVersion.downLoadUrl names: a placeholder package, enough to download and hand to the installer.
		s.route("/any/app/anyOrder.apk", call -> "stand-in apk\n".repeat(4096).getBytes(StandardCharsets.UTF_8));
	}
}
