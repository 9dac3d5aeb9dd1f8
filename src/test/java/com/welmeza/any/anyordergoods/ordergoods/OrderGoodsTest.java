/*
 * Drives the ordering activities through Robolectric against the server that TestServer.start()
 * returns, and checks both the views and the JSON that server stores. Each test signs in by
 * writing an account into the userInfo preferences, starts an activity from the intent the app
 * would send, and polls with TestServer.waitFor until the reply has been shown. The @After hook
 * drains background work so no request runs on into the next test. The static helpers are also
 * used by OrderListTest, and several of them read the static server field, so signIn has to run
 * before they touch server data.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.adapter.GoodsRecyclerViewAdapter;
import com.welmeza.any.anyordergoods.adapter.GoodsRecyclerViewAdapter2;
import com.welmeza.any.anyordergoods.adapter.OrderGoodsListAdapter;
import com.welmeza.any.anyordergoods.adapter.OrderGoodsListAdapter2;
import com.welmeza.any.anyordergoods.been.OrderGoodsResult;
import com.welmeza.any.anyordergoods.wxapi.WXPayEntryActivity;

import org.junit.After;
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
import java.util.List;

import standin.server.StandInServer;

/** The ordering screens (订货) against the backend stand-in, started by their intents as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsTest {
	/**
	 * Reset by signIn before every test; it is static so that order() and the tests in
	 * OrderListTest read the same server's store.
	 */
	static StandInServer server;

	/**
	 * Runs after each test so that background work this test started ends before the next test
	 * starts its own server.
	 */
	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		signIn();
	}

	/** The backend stand-in, and the account 13800000001 signed in as the login screen leaves it. */
	static void signIn() throws Exception {
		// A new server is started for each test, then the account is written under the keys "key"
		// and "password"; commit writes synchronously, so the activity started next already reads
		// them.
		server = TestServer.start();
		app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("key", "13800000001").putString("password", "123456").commit();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T start(Class<T> c, String key, String value) {
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// when this returns; the single extra is put even when its value is null, for screens that
		// need no extra.
		return Robolectric.buildActivity(c, new Intent(app(), c).putExtra(key, value)).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void idle(int ms) {
		// Advances the paused main looper by ms and runs every task that falls due within that
		// time, such as work a click or a reply posted with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Intent next(Class<?> c) {
		// getNextStartedActivity removes the intent from the queue, so each start is checked once;
		// when nothing was started, the null intent makes the next line throw instead of failing
		// the assertion.
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	static JsonObject order(String id) {
		// Scans the stored orders for a matching orderId string; when none matches it returns
		// null, and the caller's next get throws.
		for (JsonElement e : server.store().data().getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
		}
		return null;
	}

	static int rows(ListView l) {
		// -1 stands for a list with no adapter yet, so a wait for any count, 0 included, cannot
		// pass before the first load has bound an adapter.
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
	}

	static void clickRow(ListView l, String text, int id) {
		// populateItems builds the row views so that findItemContainingText can search their text;
		// id 0 clicks the whole row, and any other id clicks that child of the row.
		shadowOf(l).populateItems();
		android.view.View row = shadowOf(l).findItemContainingText(text);
		(id == 0 ? row : row.findViewById(id)).performClick();
	}

	@Test
	public void goodsDetailsOrdersAndOpensTheNewOrder() {
		OrderGoodsDetailsActivity a = start(OrderGoodsDetailsActivity.class, "goodsId", "G001");
		// Waits for the details reply to fill in the name before the price line is read.
		TestServer.waitFor(() -> text(a, R.id.order_goods_details_name).equals("吡虫啉可湿性粉剂"));
		assertEquals("¥12.5/袋", text(a, R.id.order_goods_details_price));
		// One press of plus; a stored total of 25.0 at 12.5 each means the order is placed for 2.
		a.findViewById(R.id.order_goods_details_plus).performClick();
		a.findViewById(R.id.order_goods_details_submit).performClick();
		// peek leaves the intent queued so that next() below can remove it and check that it opens
		// OrderDetailsActivity with the new order's id.
		TestServer.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		JsonObject o = order(next(OrderDetailsActivity.class).getStringExtra("orderId"));
		assertEquals(0, o.get("orderState").getAsInt());
		assertEquals(25.0, o.get("saleTotalPrices").getAsDouble(), 0.001);
	}

	@Test
	public void askPriceGoodsShowsTheHotlineAndCannotBeOrdered() {
		// For this goods the price line shows the hotline instead of a price, and submitting gives
		// only a toast, with no order placed.
		OrderGoodsDetailsActivity a = start(OrderGoodsDetailsActivity.class, "goodsId", "G004");
		TestServer.waitFor(() -> text(a, R.id.order_goods_details_price).equals("询价热线：4000-000-000"));
		a.findViewById(R.id.order_goods_details_submit).performClick();
		TestServer.waitFor(() -> "该商品请致电询价".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shopShowsItsGoodsAndOpensOne() {
		// The shop screen takes three extras; the title is set from orgName and is checked without
		// waiting, while the goods list fills from the server.
		OrderShopActivity a = Robolectric.buildActivity(OrderShopActivity.class, new Intent(app(), OrderShopActivity.class)
				.putExtra("busEntId", "S002").putExtra("userType", "3").putExtra("orgName", "金穗种业")).setup().get();
		assertEquals("金穗种业", text(a, R.id.top_title));
		ListView l = a.findViewById(R.id.order_shop_listview);
		TestServer.waitFor(() -> rows(l) == 3);
		// Clicks the row's ordergoodslist_item_ll1 part rather than the whole row; that goods
		// opens its details with id G003.
		clickRow(l, "杂交玉米种子", R.id.ordergoodslist_item_ll1);
		assertEquals("G003", next(OrderGoodsDetailsActivity.class).getStringExtra("goodsId"));
	}

	@Test
	public void shopListPagesToTheLastPageAndOpensAShop() {
		JsonArray shops = server.store().data().getAsJsonArray("orderShops");
		// Ten copies of the third shop make 13 shops; at 10 rows a page the list shows 10, then 13
		// after one more page, and a further loadMore adds nothing.
		for (int i = 0; i < 10; i++) shops.add(shops.get(2).deepCopy());
		// "x" is a throwaway extra, since this screen needs none.
		OrderShopListActivity a = start(OrderShopListActivity.class, "x", null);
		ListView l = a.findViewById(R.id.order_shop_list_listview);
		TestServer.waitFor(() -> rows(l) == 10);
		((zrc.widget.ZrcListView) l).loadMore();
		TestServer.waitFor(() -> rows(l) == 13);
		((zrc.widget.ZrcListView) l).loadMore();
		// The second loadMore asks past the last page; idle gives its reply time to land before
		// the count is checked to have stayed at 13.
		idle(500);
		assertEquals(13, rows(l));
		clickRow(l, "绿丰农资店", 0);
		// Clicking 绿丰农资店 passes that shop's busEntId and orgName on to OrderShopActivity.
		Intent i = next(OrderShopActivity.class);
		assertEquals("S001", i.getStringExtra("busEntId"));
		assertEquals("绿丰农资店", i.getStringExtra("orgName"));
	}

	static String price(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Each goods list: a row that showed a price, reused for goods without one, shows no price. */
	@Test
	public void aReusedRowKeepsNoPriceOfTheGoodsItShowedBefore() {
		// priced is the first stored goods itself and bare is a copy of it without groupPrice, so
		// positions 0 and 1 are priced and positions 2 to 4 are not.
		JsonObject priced = server.store().data().getAsJsonArray("orderGoods").get(0).getAsJsonObject(), bare = priced.deepCopy();
		bare.remove("groupPrice");
		JsonArray goods = new JsonArray();
		for (int i = 0; i < 5; i++) goods.add(i < 2 ? priced : bare);
		// Gson turns the five objects into the bean list that all four adapters take.
		List<OrderGoodsResult.DataBean> list = new Gson().fromJson(goods, new TypeToken<List<OrderGoodsResult.DataBean>>() {}.getType());
		// The activity serves as the adapters' Context and as the context of the FrameLayout
		// parent for their rows.
		OrderShopActivity a = start(OrderShopActivity.class, "busEntId", "S001");
		FrameLayout parent = new FrameLayout(a);
		for (BaseAdapter ad : new BaseAdapter[]{new OrderGoodsListAdapter(a, list), new OrderGoodsListAdapter2(a, list)}) {
			// The row built for position 0 is handed back as convertView for position 1, so the
			// adapter rebinds a view it filled before; both price views of that rebound row must
			// be empty.
			View row = ad.getView(1, ad.getView(0, null, parent), parent);
			assertEquals("", price(row, R.id.ordergoodslist_item_price) + price(row, R.id.ordergoodslist_item_price2));
			// Position 0 is bound into the row again and the result is reused for position 2, the
			// goods without groupPrice, which must show no price.
			row = ad.getView(2, ad.getView(0, row, parent), parent);
			assertEquals("", price(row, R.id.ordergoodslist_item_price));
		}
		for (RecyclerView.Adapter ad : new RecyclerView.Adapter[]{new GoodsRecyclerViewAdapter(a, list), new GoodsRecyclerViewAdapter2(a, list)}) {
			// One holder of viewType 0 is bound to the priced position 0 and then rebound to
			// position 2, the way a scrolled list reuses a holder.
			RecyclerView.ViewHolder h = ad.createViewHolder(parent, 0);
			ad.bindViewHolder(h, 0);
			ad.bindViewHolder(h, 2);
			assertEquals("", price(h.itemView, R.id.ordergoodslist_item_price));
		}
	}

	@Test
	public void orderDetailsConfirmsReceiptAndOpensLogistics() {
		// Order 9004 is shown as 服务点已发货, and the service point line includes the delivery contact.
		OrderDetailsActivity a = start(OrderDetailsActivity.class, "orderId", "9004");
		TestServer.waitFor(() -> text(a, R.id.order_details_state1).equals("服务点已发货"));
		assertTrue(text(a, R.id.order_details_servicepointphone).contains("王强"));
		// operation2 opens the receipt dialog; its sure button confirms receipt, after which the
		// state reads 顾客已签收 and the same button becomes 再次购买.
		a.findViewById(R.id.order_details_operation2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_order_signfor_sure).performClick();
		TestServer.waitFor(() -> text(a, R.id.order_details_state1).equals("顾客已签收"));
		assertEquals("再次购买", text(a, R.id.order_details_operation2));
		// operation1 then opens the logistics screen for the same order.
		a.findViewById(R.id.order_details_operation1).performClick();
		assertEquals("9004", next(LogisticsInfoActivity.class).getStringExtra("orderId"));
	}

	@Test
	public void logisticsShowsDeliveryStateAndContacts() {
		LogisticsInfoActivity a = start(LogisticsInfoActivity.class, "orderId", "9004");
		// Each line joins a fixed label to the value from the order's logistics reply.
		TestServer.waitFor(() -> text(a, R.id.logistics_state).equals("物流状态：服务点已发货"));
		assertEquals("服务点联系电话：0536-5200001", text(a, R.id.logistics_servicepointphone));
		assertEquals("送货人：王强  13900000001", text(a, R.id.logistics_delivery));
	}

	static Dialog choosePayMode(int mode) {
		// The pay dialog is kept because the mode chooser opened next becomes the latest dialog;
		// the pay button is then pressed on the kept reference.
		Dialog pay = ShadowDialog.getLatestDialog();
		pay.findViewById(R.id.order_tv_choicemode).performClick();
		ShadowDialog.getLatestDialog().findViewById(mode).performClick();
		pay.findViewById(R.id.order_pay_immediately).performClick();
		return pay;
	}

	@Test
	public void alipayThatAnswersNotPaidIsCancelled() {
		OrderDetailsActivity a = start(OrderDetailsActivity.class, "orderId", "9000");
		// The wait on 付款 ensures the order has loaded before its button is pressed.
		TestServer.waitFor(() -> text(a, R.id.order_details_operation2).equals("付款"));
		a.findViewById(R.id.order_details_operation2).performClick();
		choosePayMode(R.id.choice_paymode_zfbpay);
		// The Alipay path here ends in 支付取消 and leaves the order's state at 0 on the server.
		TestServer.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, order("9000").get("orderState").getAsInt());
	}

	/** What the WeChat app does after paying: it opens the app's WXPayEntryActivity with its result. */
	static void weChatAnswers(int errCode) {
		// Fills a PayResp with the errCode and packs it into a Bundle with toBundle, adding the
		// wx_token_key extra that travels with it.
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle b = new Bundle();
		resp.toBundle(b);
		b.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app().getPackageName();
		args.targetClassName = WXPayEntryActivity.class.getName();
		args.bundle = b;
		// send starts WXPayEntryActivity through the app context; Robolectric only records that
		// intent, so next() takes it and the activity is built from it, handling the response
		// during its own setup.
		MMessageActV2.send(app(), args);
		Robolectric.buildActivity(WXPayEntryActivity.class, next(WXPayEntryActivity.class)).setup();
	}

	@Test
	public void weChatPaymentConfirmedByTheServerPaysTheOrder() {
		OrderDetailsActivity a = start(OrderDetailsActivity.class, "orderId", "9000");
		TestServer.waitFor(() -> text(a, R.id.order_details_operation2).equals("付款"));
		a.findViewById(R.id.order_details_operation2).performClick();
		choosePayMode(R.id.choice_paymode_wxpay);
		// Waits until the order on the server has a prepayid, so that WeChat's answer comes after
		// the app's payment request.
		TestServer.waitFor(() -> order("9000").has("prepayid"));
		// Marks the order paid on the server before WeChat answers, so the app's check after
		// errCode 0 finds it paid and the details screen finishes.
		order("9000").addProperty("paid", true);
		weChatAnswers(0);
		TestServer.waitFor(a::isFinishing);
		assertEquals("订单支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("微信", order("9000").get("payType").getAsString());
	}

	@Test
	public void weChatPaymentCancelledInWeChatIsReported() {
		OrderDetailsActivity a = start(OrderDetailsActivity.class, "orderId", "9000");
		TestServer.waitFor(() -> text(a, R.id.order_details_operation2).equals("付款"));
		a.findViewById(R.id.order_details_operation2).performClick();
		choosePayMode(R.id.choice_paymode_wxpay);
		TestServer.waitFor(() -> order("9000").has("prepayid"));
		// With errCode -2 the app shows 支付已取消 in an alert and the order stays at state 0.
		weChatAnswers(-2);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "支付已取消".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(0, order("9000").get("orderState").getAsInt());
	}
}
