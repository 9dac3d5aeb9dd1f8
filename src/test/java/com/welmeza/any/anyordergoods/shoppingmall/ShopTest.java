/*
 * Drives the shop, flash sale, cart, order, address and coupon activities one at a time, checking
 * both their views and the mall object the server keeps in its store. Each test starts a server
 * and signs in the test account through the userInfo preferences, then seeds or reads the mall's
 * carts, goods, orders and addresses directly. await runs the main looper 20 ms per poll so that
 * delayed posts and frames run while replies arrive. settle and pause sleep in real time, for
 * replies still under way and for the click guard between two presses of one button. Intents an
 * activity starts are taken from its shadow and, where the flow goes on, built into the next
 * activity.
 */
package com.welmeza.any.anyordergoods.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.coupon.CouponActivity;
import com.welmeza.any.anyordergoods.coupon.CouponDetailActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.AddOrEditAddressActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.AuthorizedLandingActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.FlashSaleActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShippingAddressActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShopConfirmOrderActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShopGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShopOrderDetailsActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShoppingCartActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShoppingMallActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShoppingOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** The shop (商城, 秒杀) and coupons, screen by screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private StandInServer server;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		login("13800000001");
	}

	private static void login(String account) {
		// putString with null removes the key, so login(null) leaves no account or password
		// stored.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("key", account).putString("password", account == null ? null : "123456").commit();
	}

	private JsonObject mall() {
		return server.store().data().getAsJsonObject("mall");
	}

	/** Puts cart lines (JSON) into the account's cart. */
	private void cart(String lines) {
		// Replaces the account's whole cart; JsonParser reads the lenient form, with unquoted keys
		// and single-quoted strings, that the tests pass.
		mall().getAsJsonObject("carts").add("13800000001", JsonParser.parseString(lines));
	}

	private JsonArray serverCart() {
		// The cart the server holds at this moment, read after a request to see what that request
		// changed.
		return mall().getAsJsonObject("carts").getAsJsonArray("13800000001");
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity `from` started last, which must be a c, started. */
	private static <T extends Activity> T next(Activity from, Class<T> c) {
		// The intent is removed from the queue; if none was started, the null intent throws before
		// the assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return start(c, intent);
	}

	/** Runs the main looper (frames included) until cond holds. */
	private static void await(BooleanSupplier cond) {
		TestServer.waitFor(() -> {
			// 20 ms of looper time per poll, so posts the screens delayed run between checks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return cond.getAsBoolean();
		});
	}

	private static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A fresh row of the list's adapter, its listeners bound as the list binds them. */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Lets the replies still under way arrive. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			// Ten rounds of a 30 ms sleep, each followed by running everything the main looper
			// holds, about 300 ms in all.
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits out the 500 ms that OnSingleClickListener takes for a double click. */
	private static void pause() throws InterruptedException {
		Thread.sleep(600);
	}

	@Test
	public void authorisingOpensTheMallAndMarksTheAccount() {
		Activity landing = start(AuthorizedLandingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AuthorizedLandingActivity.class).putExtra("from", 1));
		landing.findViewById(R.id.authorized_landing_bt).performClick();
		// Authorizing finishes the landing screen, starts the mall and adds the account to the
		// server's mallAuthorized list.
		await(landing::isFinishing);
		assertEquals(ShoppingMallActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
		assertTrue(server.store().data().getAsJsonArray("mallAuthorized").toString().contains("13800000001"));
	}

	@Test
	public void authorisingWithoutAnAccountShowsTheRefusal() {
		// With no account stored, the button gives 请先登录 and starts nothing.
		login(null);
		Activity landing = start(AuthorizedLandingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AuthorizedLandingActivity.class).putExtra("from", 2));
		landing.findViewById(R.id.authorized_landing_bt).performClick();
		awaitToast("请先登录");
		assertNull(shadowOf(landing).getNextStartedActivity());
	}

	@Test
	public void mallListsCategoriesSearchesPagesAndOpensGoods() throws Exception {
		JsonArray goods = mall().getAsJsonArray("goods");
		for (int i = 0; i < 6; i++) {//水果 gets two pages
			JsonObject copy = goods.get(i).getAsJsonObject().deepCopy();
			// The copies get ids 600 to 605, so each one is a separate goods.
			copy.addProperty("goodsId", "60" + i);
			goods.add(copy);
		}
		ShoppingMallActivity mall = start(ShoppingMallActivity.class, new Intent());
		RecyclerView grid = mall.findViewById(R.id.recyclerView);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.xtablayout)).getChildAt(0);
		// Three category tabs and a first page of 10 goods in the grid.
		await(() -> tabs.getChildCount() == 3 && grid.getAdapter().getItemCount() == 10);
		settle();//the first tab, 水果, reloads page 1 of its own goods
		SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
		// autoLoadMore returns true when it starts a load; the second page brings 水果 to 12 goods,
		// and a further call finds no more pages and returns false.
		assertTrue(refresh.autoLoadMore());
		await(() -> grid.getAdapter().getItemCount() == 12);
		assertFalse("last page", refresh.autoLoadMore());

		// The second tab shows 3 goods, and a search for 大米 within it leaves 1.
		tabs.getChildAt(1).performClick();//粮油
		await(() -> grid.getAdapter().getItemCount() == 3);
		((EditText) mall.findViewById(R.id.search_edit)).setText("大米");
		mall.findViewById(R.id.search_button).performClick();
		await(() -> grid.getAdapter().getItemCount() == 1);
		// The grid is measured and laid out by hand so that it has child views to click.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		grid.getChildAt(0).performClick();
		// The goods detail intent carries the goods' id and price as strings.
		Intent detail = shadowOf(mall).getNextStartedActivity();
		assertEquals("507", detail.getStringExtra("id"));
		assertEquals("39.9", detail.getStringExtra("price"));
		// The mall's my-orders button opens ShoppingOrderListActivity.
		mall.findViewById(R.id.shopping_mall_myorder).performClick();
		assertEquals(ShoppingOrderListActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());

		((EditText) mall.findViewById(R.id.search_edit)).setText("");
		// An empty search returns to the tab's 3 goods; back on 水果 the list restarts at page 1
		// with 10 goods, so more pages can load again.
		mall.findViewById(R.id.search_button).performClick();
		await(() -> grid.getAdapter().getItemCount() == 3);
		tabs.getChildAt(0).performClick();//水果 after one-page results
		await(() -> grid.getAdapter().getItemCount() == 10);
		assertTrue("more pages", refresh.autoLoadMore());
	}

	@Test
	public void flashSaleListsOnlyItsCategory() {
		Activity sale = start(FlashSaleActivity.class, new Intent());
		RecyclerView grid = sale.findViewById(R.id.recyclerView);
		// The flash sale shows only its 3 goods and hides the category tabs.
		await(() -> grid.getAdapter().getItemCount() == 3);
		assertEquals(View.GONE, sale.findViewById(R.id.xtablayout).getVisibility());
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		// The third cell is goods 512.
		grid.getChildAt(2).performClick();
		assertEquals("512", shadowOf(sale).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void goodsDetailPricesSpecsAddsToCartAndBuysNow() throws Exception {
		ShopGoodsDetailsActivity details = start(ShopGoodsDetailsActivity.class,
				new Intent().putExtra("id", "501").putExtra("name", "红富士苹果").putExtra("price", "12.5"));
		// The name and price are checked after the details reply is shown; the price gets a ¥
		// prefix.
		await(() -> text(details, R.id.shopping_goods_detail_goodname).equals("红富士苹果"));
		assertEquals("¥12.5", text(details, R.id.shopping_goods_detail_price));

		details.findViewById(R.id.shopping_goods_detail_addtocart).performClick();
		// Adding to the cart first opens the spec dialog, whose price starts at 12.5.
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView price = dialog.findViewById(R.id.dlg_shopping_choice_guige_price);
		await(() -> price.getText().toString().equals("12.5"));
		ListView specs = dialog.findViewById(R.id.dlg_shopping_choice_guige_typelist);
		// The spec rows may come in either order, so weight is the index of the row titled 重量.
		int weight = "重量".equals(((TextView) row(specs, 0).findViewById(R.id.item_shop_goodsdetails_type_text)).getText()) ? 0 : 1;
		// The weight row is bound twice, once in row() and again here onto that view, so its value
		// list must still have one item decoration rather than one per bind.
		RecyclerView values = specs.getAdapter().getView(weight, row(specs, weight), specs).findViewById(R.id.item_shop_goodsdetails_type_recycler);
		assertEquals("one spacing on a rebound row", 1, values.getItemDecorationCount());
		values.measure(0, 0);
		values.layout(0, 0, 480, 100);
		values.getChildAt(1).performClick();//5kg
		// Choosing 5kg changes the dialog price from 12.5 to 23.0.
		await(() -> price.getText().toString().equals("23.0"));
		dialog.findViewById(R.id.dlg_shopping_choice_guige_determine).performClick();
		awaitToast("加入购物车成功");
		// The server's cart line keeps the chosen spec's price, 23.0, and adding to the cart does
		// not leave the details screen.
		assertEquals(23.0, serverCart().get(0).getAsJsonObject().get("price").getAsDouble(), 0);
		assertNull(shadowOf(details).getNextStartedActivity());

		// Waits out the click guard so that the next press counts.
		pause();
		details.findViewById(R.id.shopping_goods_detail_operation).performClick();//立即购买
		// 立即购买 opens a new spec dialog, not the one kept above; confirming it adds the goods
		// again, so the server line reaches count 2, and opens the cart.
		await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_shopping_choice_guige_determine).performClick();
		await(() -> shadowOf(details).peekNextStartedActivity() != null);
		assertEquals(ShoppingCartActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, serverCart().get(0).getAsJsonObject().get("count").getAsInt());

		pause();
		// Cleared so the wait matches the toast from this add, not the earlier one.
		ShadowToast.reset();
		details.findViewById(R.id.shopping_goods_detail_addtocart).performClick();//加入购物车 no longer jumps
		await(() -> ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_shopping_choice_guige_determine).performClick();
		awaitToast("加入购物车成功");
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void aFailedAddToCartLeavesTheButtonUsable() {
		// With no account the add request fails; the button is disabled while the request runs and
		// enabled again after the failure.
		login(null);
		ShopGoodsDetailsActivity details = start(ShopGoodsDetailsActivity.class, new Intent().putExtra("id", "502"));
		View add = details.findViewById(R.id.shopping_goods_detail_addtocart);
		await(add::isEnabled);
		add.performClick();
		assertFalse(add.isEnabled());
		await(add::isEnabled);
	}

	@Test
	public void buyingNowWithoutTheDetailsDoesNothing() throws Exception {
		ShopGoodsDetailsActivity details = start(ShopGoodsDetailsActivity.class, new Intent().putExtra("id", "404"));
		// settle lets the reply for the unknown goods 404 arrive; without details, 立即购买 opens no
		// dialog.
		settle();
		details.findViewById(R.id.shopping_goods_detail_operation).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sharingOffersWeChatAndShares() {
		ShopGoodsDetailsActivity details = start(ShopGoodsDetailsActivity.class, new Intent().putExtra("id", "502")
				.putExtra("name", "砂糖橘").putExtra("price", "9.9").putExtra("goodImg", "data:image/png;base64,iVBORw0KGgo="));
		// top_save2 opens the share popup, and choosing WeChat closes it.
		details.findViewById(R.id.top_save2).performClick();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		share.getContentView().findViewById(R.id.share_to_wechat).performClick();
		await(() -> !share.isShowing());
	}

	@Test
	public void sharingWithoutAShopSaysSo() {
		// An account with no shop gets a dialog saying so instead of the popup.
		login("13800000002");
		ShopGoodsDetailsActivity details = start(ShopGoodsDetailsActivity.class, new Intent().putExtra("id", "502"));
		details.findViewById(R.id.top_save2).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("抱歉您还没有店铺", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString());
	}

	@Test
	public void cartSelectsCountsDeletesAndSettles() {
		// Two selected lines: 9.9 × 2 + 6.8 × 1 = 26.6.
		cart("[{goodCartId:'11',goodId:'502',goodsName:'砂糖橘',price:9.9,count:2,deleteStatus:false,specInfo:'',gsp:''},"
				+ "{goodCartId:'12',goodId:'503',goodsName:'香蕉',price:6.8,count:1,deleteStatus:false,specInfo:'',gsp:''}]");
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
		ListView list = cart.findViewById(R.id.shopping_cart_listview);
		await(() -> list.getAdapter().getCount() == 2 && text(cart, R.id.shopping_cart_totalamount).equals("26.6"));

		// Deselecting row 1 leaves only 9.9 × 2 = 19.8.
		row(list, 1).findViewById(R.id.item_shopping_cart_select).performClick();
		await(() -> text(cart, R.id.shopping_cart_totalamount).equals("19.8"));
		// Plus on row 0 raises its count to 3: 9.9 × 3 = 29.7.
		row(list, 0).findViewById(R.id.item_shopping_cart_plus).performClick();
		await(() -> text(cart, R.id.shopping_cart_totalamount).equals("29.7"));
		// row() builds a fresh view after the long press, so the visible delete button comes from
		// the state that the long press set.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		View second = row(list, 1);
		assertEquals(View.VISIBLE, second.findViewById(R.id.item_shopping_cart_delete).getVisibility());
		second.findViewById(R.id.item_shopping_cart_delete).performClick();
		// Deleting removes the line both from the list and from the server cart.
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals(1, serverCart().size());

		cart.findViewById(R.id.shopping_cart_settlement).performClick();
		// Settlement starts ShopConfirmOrderActivity for a result, with store_id 1.
		Intent confirm = shadowOf(cart).getNextStartedActivityForResult().intent;
		assertEquals(ShopConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("1", confirm.getStringExtra("store_id"));
	}

	@Test
	public void settlingWithNothingSelectedIsRefused() {
		cart("[{goodCartId:'11',goodId:'502',goodsName:'砂糖橘',price:9.9,count:2,deleteStatus:false,specInfo:'',gsp:''}]");
		ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
		await(() -> text(cart, R.id.shopping_cart_totalamount).equals("19.8"));
		// Select-all toggles every line off, giving a total of 0; settling is then refused at once
		// with a toast and starts nothing.
		cart.findViewById(R.id.shopping_cart_isselectall).performClick();
		await(() -> text(cart, R.id.shopping_cart_totalamount).equals("0"));
		cart.findViewById(R.id.shopping_cart_settlement).performClick();
		assertEquals("您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void confirmOrderTakesAnotherAddressSubmitsAndPaysNothing() {
		cart("[{goodCartId:'11',goodId:'502',goodsName:'砂糖橘',price:9.9,count:2,deleteStatus:false,specInfo:'',gsp:''},"
				+ "{goodCartId:'12',goodId:'503',goodsName:'香蕉',price:6.8,count:1,deleteStatus:true,specInfo:'',gsp:''}]");
		ShopConfirmOrderActivity confirm = start(ShopConfirmOrderActivity.class, new Intent().putExtra("store_id", "1"));
		await(() -> text(confirm, R.id.shop_confirm_order_info).startsWith("张明"));
		assertEquals("¥19.8", text(confirm, R.id.shop_confirm_order_totalprice));
		assertEquals(1, ((ListView) confirm.findViewById(R.id.shop_confirm_order_listview)).getAdapter().getCount());

		// The address row asks ShippingAddressActivity for a result and passes the current address
		// id 301.
		confirm.findViewById(R.id.shop_confirm_order_address_ll).performClick();
		Intent choose = shadowOf(confirm).getNextStartedActivityForResult().intent;
		assertEquals("301", choose.getStringExtra("addressId"));
		ShippingAddressActivity addresses = start(ShippingAddressActivity.class, choose);
		ListView list = addresses.findViewById(R.id.shipping_address_listview);
		await(() -> list.getAdapter() != null);
		// Choosing row 1 sets the address screen's result, which is then delivered to the confirm
		// screen as the answer to its request.
		list.getOnItemClickListener().onItemClick(list, null, 1, 1);
		shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
		assertTrue(text(confirm, R.id.shop_confirm_order_info).startsWith("张丽"));

		((EditText) confirm.findViewById(R.id.shop_confirm_order_msg)).setText("放门口");
		// With Alipay chosen, submitting creates the order and finishes the screen with RESULT_OK
		// after the payment ends in 支付取消.
		confirm.findViewById(R.id.shop_confirm_order_alipay).performClick();
		confirm.findViewById(R.id.shop_confirm_order_submit).performClick();
		await(confirm::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		JsonArray orders = mall().getAsJsonArray("orders");
		JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals(10, order.get("orderStatus").getAsInt());
		assertEquals("放门口", order.get("msg").getAsString());
		assertEquals("张丽", order.getAsJsonObject("addressInfo").get("trueName").getAsString());
		assertEquals("12", serverCart().get(0).getAsJsonObject().get("goodCartId").getAsString());
		assertEquals(1, serverCart().size());
	}

	@Test
	public void addressesSetDefaultAndDeleteButNotTheDefault() {
		ShippingAddressActivity addresses = start(ShippingAddressActivity.class, new Intent().putExtra("addressId", "301"));
		ListView list = addresses.findViewById(R.id.shipping_address_listview);
		await(() -> list.getAdapter() != null);
		// Row 0 is address 301, the one passed in, so its select mark is shown.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_shop_alladdress_select).getVisibility());

		// Row 0 is the default and cannot be deleted; after row 1 is made the default, row 0 can
		// be deleted, leaving 302.
		row(list, 0).findViewById(R.id.item_shop_alladdress_deleteaddress).performClick();
		awaitToast("默认地址不能删除");
		row(list, 1).findViewById(R.id.item_shop_alladdress_setasdefault).performClick();
		awaitToast("成功");
		await(() -> row(list, 1).findViewById(R.id.item_shop_alladdress_defaulttext).getVisibility() == View.VISIBLE);
		// Cleared so the second 成功 wait matches the delete, not the set-default.
		ShadowToast.reset();
		row(list, 0).findViewById(R.id.item_shop_alladdress_deleteaddress).performClick();
		awaitToast("成功");
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("302", mall().getAsJsonObject("addresses").getAsJsonArray("13800000001").get(0).getAsJsonObject().get("addressId").getAsString());
	}

	@Test
	public void deletingTheLastAddressEmptiesTheList() {
		// Only the second address remains, and deleting it empties the list.
		mall().getAsJsonObject("addresses").getAsJsonArray("13800000001").remove(0);
		ShippingAddressActivity addresses = start(ShippingAddressActivity.class, new Intent());
		ListView list = addresses.findViewById(R.id.shipping_address_listview);
		await(() -> list.getAdapter() != null);
		row(list, 0).findViewById(R.id.item_shop_alladdress_deleteaddress).performClick();
		await(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void newAddressNeedsConsigneeAndMobileAndTakesARegion() {
		AddOrEditAddressActivity add = start(AddOrEditAddressActivity.class, new Intent());
		// Saving checks the consignee before the mobile; each missing field gives its own toast
		// and nothing is saved.
		add.findViewById(R.id.add_or_edit_address_save).performClick();
		assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.add_or_edit_address_consignee)).setText("王五");
		add.findViewById(R.id.add_or_edit_address_save).performClick();
		assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.add_or_edit_address_mobile)).setText("13700000000");
		((EditText) add.findViewById(R.id.add_or_edit_address_detailedaddress)).setText("人民路2号");

		add.findViewById(R.id.add_or_edit_address_region).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.province_listview) != null);
		// Confirming with nothing chosen leaves the region empty; the reset makes the next wait
		// see only the new dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_area_sure).performClick();//nothing chosen
		assertEquals("", text(add, R.id.add_or_edit_address_region));
		ShadowDialog.reset();
		add.findViewById(R.id.add_or_edit_address_region).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.province_listview) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView[] lists = {dialog.findViewById(R.id.province_listview), dialog.findViewById(R.id.city_listview), dialog.findViewById(R.id.district_listview)};
		// Each choice loads the next level: the first province has 1 city, and that city has 2
		// districts.
		lists[0].getOnItemClickListener().onItemClick(lists[0], null, 0, 0);//河南省
		await(() -> lists[1].getAdapter().getCount() == 1);
		lists[1].getOnItemClickListener().onItemClick(lists[1], null, 0, 0);//郑州市
		await(() -> lists[2].getAdapter().getCount() == 2);
		lists[2].getOnItemClickListener().onItemClick(lists[2], null, 0, 0);//中原区
		// The region text joins province, city and district; the new address is saved third for
		// the account, with the district's area id.
		dialog.findViewById(R.id.choose_area_sure).performClick();
		assertEquals("河南省郑州市中原区", text(add, R.id.add_or_edit_address_region));
		add.findViewById(R.id.add_or_edit_address_save).performClick();
		await(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		JsonObject saved = mall().getAsJsonObject("addresses").getAsJsonArray("13800000001").get(2).getAsJsonObject();
		assertEquals("410102", saved.get("areaId").getAsString());
	}

	@Test
	public void editingAnAddressKeepsItsArea() {
		ShippingAddressActivity addresses = start(ShippingAddressActivity.class, new Intent());
		ListView list = addresses.findViewById(R.id.shipping_address_listview);
		await(() -> list.getAdapter() != null);
		// Editing row 1 opens AddOrEditAddressActivity with its region already filled in.
		row(list, 1).findViewById(R.id.item_shop_alladdress_edit).performClick();
		AddOrEditAddressActivity edit = next(addresses, AddOrEditAddressActivity.class);
		await(() -> text(edit, R.id.add_or_edit_address_region).equals("河南省郑州市金水区"));
		edit.findViewById(R.id.add_or_edit_address_region).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.province_listview) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView[] lists = {dialog.findViewById(R.id.province_listview), dialog.findViewById(R.id.city_listview), dialog.findViewById(R.id.district_listview)};
		lists[0].getOnItemClickListener().onItemClick(lists[0], null, 0, 0);
		await(() -> lists[1].getAdapter().getCount() == 1);
		lists[1].getOnItemClickListener().onItemClick(lists[1], null, 0, 0);
		await(() -> lists[2].getAdapter().getCount() == 2);
		// Choosing province and city again without a district keeps the old region text and area
		// id, while the new consignee name is saved.
		dialog.findViewById(R.id.choose_area_sure).performClick();//no district chosen
		assertEquals("河南省郑州市金水区", text(edit, R.id.add_or_edit_address_region));
		((EditText) edit.findViewById(R.id.add_or_edit_address_consignee)).setText("张丽丽");
		edit.findViewById(R.id.add_or_edit_address_save).performClick();
		await(edit::isFinishing);
		JsonObject saved = mall().getAsJsonObject("addresses").getAsJsonArray("13800000001").get(1).getAsJsonObject();
		assertEquals("张丽丽", saved.get("trueName").getAsString());
		assertEquals("410105", saved.get("areaId").getAsString());
	}

	@Test
	public void myOrdersReceiveRebuyPayAndOpenDetails() {
		ShoppingOrderListActivity orders = start(ShoppingOrderListActivity.class, new Intent());
		ListView list = orders.findViewById(R.id.shopping_order_listview);
		// Two orders; row 1 is shipped, and its one button receives it and then becomes 加入购物车.
		await(() -> list.getAdapter().getCount() == 2);
		View shipped = row(list, 1);
		assertEquals("已发货", ((TextView) shipped.findViewById(R.id.item_shop_orderlist_orderstate)).getText().toString());
		shipped.findViewById(R.id.item_shop_orderlist_operation).performClick();//收货
		awaitToast("收货成功");
		await(() -> ((TextView) row(list, 1).findViewById(R.id.item_shop_orderlist_orderstate)).getText().toString().equals("已收货"));
		// The rebuy adds the goods again, after which the first server cart line has count 3.
		row(list, 1).findViewById(R.id.item_shop_orderlist_operation).performClick();//加入购物车
		awaitToast("加入购物车成功");
		assertEquals(3, serverCart().get(0).getAsJsonObject().get("count").getAsInt());

		// Row 0 pays through a choice dialog; item 1 is Alipay, which ends in 支付取消 and leaves the
		// second stored order at status 10.
		row(list, 0).findViewById(R.id.item_shop_orderlist_operation).performClick();//付款
		android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(choice).clickOnItem(1);//支付宝
		awaitToast("支付取消");
		assertEquals(10, mall().getAsJsonArray("orders").get(1).getAsJsonObject().get("orderStatus").getAsInt());

		// A click on row 1 opens its details with id 9001.
		list.getOnItemClickListener().onItemClick(list, null, 1, 1);
		assertEquals("9001", shadowOf(orders).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void orderDetailsShowTheOrder() {
		Activity details = start(ShopOrderDetailsActivity.class, new Intent().putExtra("id", "9001"));
		// The details reply fills in the state, contact, item count 3, payment ¥37.5, pay type and
		// note, each with its fixed label.
		await(() -> text(details, R.id.shop_order_details_state).equals("已发货"));
		assertEquals("张明    13800000001", text(details, R.id.shop_order_details_info));
		assertEquals("共 3 件商品", text(details, R.id.shop_order_details_totalcount));
		assertEquals("¥37.5", text(details, R.id.shop_order_details_actualpayment));
		assertEquals("支付方式：微信", text(details, R.id.shop_order_details_paytype));
		assertEquals("订单备注：尽快发货", text(details, R.id.shop_order_details_msg));
	}

	@Test
	public void orderDetailsOfAnotherOrderAreRefused() {
		// An id for which the account has no order gives 订单不存在.
		start(ShopOrderDetailsActivity.class, new Intent().putExtra("id", "404"));
		awaitToast("订单不存在");
	}

	@Test
	public void couponsListAndShowTheirQrCode() {
		CouponActivity coupons = start(CouponActivity.class, new Intent());
		RecyclerView list = coupons.findViewById(R.id.coupon_recyclerview);
		// Two coupons; the list is laid out by hand so that the first row's detail button can be
		// clicked.
		await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.getChildAt(0).findViewById(R.id.to_coupon_detail).performClick();
		Activity detail = next(coupons, CouponDetailActivity.class);
		// The detail shows the amount 10, the 满100 rule and a QR code image.
		assertEquals("10", text(detail, R.id.coupon_money));
		assertEquals("满100使用", text(detail, R.id.full_money));
		assertNotNull(((ImageView) detail.findViewById(R.id.coupon_qrcode)).getDrawable());
	}
}
