/*
 * Tests 常用 and the order list with the helpers and sign-in of OrderGoodsTest, so they share its
 * static server and its polling. Paging tests add copies to the server's arrays before the
 * activity starts, so the first page already comes from the larger data, and then call
 * ZrcListView.loadMore directly. loadMoreFailsThenLoads points the app at a closed port for one
 * load and back at the server for the next, checking that the failed page is loaded on retry.
 * Counts are read through rows(), which is -1 until an adapter is set.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.choosePayMode;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.clickRow;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.idle;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.next;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.order;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.rows;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.start;
import static com.welmeza.any.anyordergoods.ordergoods.OrderGoodsTest.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import zrc.widget.ZrcListView;

/** 常用 and 订单列表, the screens on BaseActivity, started by their intents as the 订货 tab starts them. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		OrderGoodsTest.signIn();
	}

	@Test
	public void commonlyUsedFiltersGoodsAndShowsShops() {
		OrderCommonlyUsedActivity a = start(OrderCommonlyUsedActivity.class, "x", null);
		ListView goods = a.findViewById(R.id.order_commonly_used_listview1);
		// The goods list starts with 3 goods; the pesticides filter leaves 1 after idle runs what
		// the click posted.
		TestServer.waitFor(() -> rows(goods) == 3);
		a.findViewById(R.id.order_commonly_used_pesticides).performClick();
		idle(300);
		TestServer.waitFor(() -> rows(goods) == 1);
		// rb2 switches to the shop list, which must then be shown, with 4 rows once it has loaded.
		a.findViewById(R.id.order_commonly_used_rb2).performClick();
		ListView shops = a.findViewById(R.id.order_commonly_used_listview2);
		assertTrue(shops.isShown());
		TestServer.waitFor(() -> rows(shops) == 4);
		shadowOf(shops).populateItems();
		// order_commonly_used_head_bt is looked up in the populated shop list, and clicking it
		// opens OrderShopListActivity.
		shops.findViewById(R.id.order_commonly_used_head_bt).performClick();
		next(OrderShopListActivity.class);
	}

	/** Scrolling to the end with the backend unreachable fails; the next scroll to the end loads that page. */
	private static void loadMoreFailsThenLoads(ZrcListView l, int rows) throws Exception {
		// Port 0 gets a free port, and closing the socket at once leaves a port nothing listens
		// on; the standin.server property is pointed there for the next request.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("standin.server", "127.0.0.1:" + closed.getLocalPort());
		}
		// Clears earlier toasts so the wait matches only the toast from this failed load.
		ShadowToast.reset();
		l.loadMore();
		idle(600);
		TestServer.waitFor(() -> "无法连接到服务器".equals(ShadowToast.getTextOfLatestToast()));
		// Points the property back at the running server, so the same loadMore fetches the page
		// that failed instead of skipping it.
		System.setProperty("standin.server", "127.0.0.1:" + OrderGoodsTest.server.port());
		l.loadMore();
		idle(600);
		TestServer.waitFor(() -> rows(l) == rows);
	}

	@Test
	public void commonlyUsedLoadsAgainAPageWhoseLoadFailed() throws Exception {
		JsonArray goods = OrderGoodsTest.server.store().data().getAsJsonArray("orderGoods");
		JsonArray shops = OrderGoodsTest.server.store().data().getAsJsonArray("orderShops");
		// Adds ten copies each of the first goods and the first shop, so both lists have further
		// pages after the first.
		for (int i = 0; i < 10; i++) {
			goods.add(goods.get(0).deepCopy());
			shops.add(shops.get(0).deepCopy());
		}
		OrderCommonlyUsedActivity a = start(OrderCommonlyUsedActivity.class, "x", null);
		ZrcListView g = a.findViewById(R.id.order_commonly_used_listview1), s = a.findViewById(R.id.order_commonly_used_listview2);
		// The first pages hold 5 goods and 11 shop rows; one more page each brings them to 8 and
		// 14.
		TestServer.waitFor(() -> rows(g) == 5 && rows(s) == 11);
		loadMoreFailsThenLoads(g, 8);
		loadMoreFailsThenLoads(s, 14);
	}

	private OrderListActivity orderList() {
		OrderListActivity a = start(OrderListActivity.class, "x", null);
		// Runs 600 ms of main-looper work after start, before the caller polls for rows.
		idle(600);
		return a;
	}

	@Test
	public void orderListOpensFiltersCancelsAndSearches() {
		OrderListActivity a = orderList();
		ListView l = a.findViewById(R.id.order_list_listview);
		TestServer.waitFor(() -> rows(l) == 8);
		View screen = a.getWindow().getDecorView(); // a device's frame, while the refresh header shows
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		// The first of the 8 rows is order 9007.
		shadowOf(l).performItemClick(0);
		assertEquals("9007", next(OrderDetailsActivity.class).getStringExtra("orderId"));
		// rb2 filters to a single order, whose row offers 取消订单.
		a.findViewById(R.id.order_list_rb2).performClick();
		idle(600);
		TestServer.waitFor(() -> rows(l) == 1);
		clickRow(l, "取消订单", R.id.order_list_item_operation1);
		// The positive button confirms; the server then stores orderState 6, and the filtered list
		// reloads empty.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, order("9000").get("orderState").getAsInt());
		idle(600);
		TestServer.waitFor(() -> rows(l) == 0);
		// Back on rb1, a search for a goods that no order contains returns no rows.
		a.findViewById(R.id.order_list_rb1).performClick();
		((TextView) a.findViewById(R.id.search_order)).setText("不存在的商品");
		a.findViewById(R.id.search_order_button).performClick();
		idle(600);
		TestServer.waitFor(() -> rows(l) == 0);
	}

	@Test
	public void cancellingAnOrderThatIsNoLongerUnpaidFails() {
		OrderListActivity a = orderList();
		ListView l = a.findViewById(R.id.order_list_listview);
		TestServer.waitFor(() -> rows(l) == 8);
		// The server moves order 9000 to state 1 after the list showed it, so the row still offers
		// 取消订单, but the cancel is refused and the state stays 1.
		order("9000").addProperty("orderState", 1);
		clickRow(l, "取消订单", R.id.order_list_item_operation1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.waitFor(() -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, order("9000").get("orderState").getAsInt());
	}

	@Test
	public void orderListLoadsTheNextPageUntilTheLastAndOpensALaterRow() {
		JsonArray orders = OrderGoodsTest.server.store().data().getAsJsonArray("orders");
		// Twenty copies of the sixth order make 28; at 20 rows a page the list shows 20, then 28,
		// and a further loadMore adds nothing.
		for (int i = 0; i < 20; i++) orders.add(orders.get(5).deepCopy());
		OrderListActivity a = orderList();
		ZrcListView l = a.findViewById(R.id.order_list_listview);
		TestServer.waitFor(() -> rows(l) == 20);
		l.loadMore();
		idle(600);
		TestServer.waitFor(() -> rows(l) == 28);
		l.loadMore();
		idle(600);
		assertEquals(28, rows(l));
		// Row 25 is one of the copies of the sixth order, whose id is 9002.
		shadowOf(l).performItemClick(25);
		assertEquals("9002", next(OrderDetailsActivity.class).getStringExtra("orderId"));
	}

	@Test
	public void weChatPaymentConfirmedByTheServerPaysTheOrderFromTheList() {
		OrderListActivity a = orderList();
		ListView l = a.findViewById(R.id.order_list_listview);
		TestServer.waitFor(() -> rows(l) == 8);
		// Pays order 9000 from its row's 付款 button; after the server confirms, the order's state
		// is 1.
		clickRow(l, "付款", R.id.order_list_item_operation2);
		choosePayMode(R.id.choice_paymode_wxpay);
		TestServer.waitFor(() -> order("9000").has("prepayid"));
		order("9000").addProperty("paid", true);
		weChatAnswers(0);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "订单支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(1, order("9000").get("orderState").getAsInt());
	}
}
