package com.welmeza.any.anyordergoods.ordergoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;

/** The ordering screens (订货) against the backend stand-in, started by their intents as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		app.getSharedPreferences("userInfo", 0).edit().putString("key", "13800000001").putString("password", "123456").commit();
	}

	private <T extends Activity> T start(Class<T> c, String key, String value) {
		return Robolectric.buildActivity(c, new Intent(app, c).putExtra(key, value)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private Intent next(Class<?> c) {
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private JsonObject order(String id) {
		for (JsonElement e : server.store().data().getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
		}
		return null;
	}

	private static int rows(ListView l) {
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
	}

	private static void clickRow(ListView l, String text, int id) {
		shadowOf(l).populateItems();
		shadowOf(l).findItemContainingText(text).findViewById(id).performClick();
	}

	@Test
	public void logisticsShowsDeliveryStateAndContacts() {
		LogisticsInfoActivity a = start(LogisticsInfoActivity.class, "orderId", "9004");
		TestServer.waitFor(() -> text(a, R.id.logistics_state).equals("物流状态：服务点已发货"));
		assertEquals("服务点联系电话：0536-5200001", text(a, R.id.logistics_servicepointphone));
		assertEquals("送货人：王强  13900000001", text(a, R.id.logistics_delivery));
	}

}
