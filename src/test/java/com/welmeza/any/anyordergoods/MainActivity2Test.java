/*
 * Robolectric tests that drive MainActivity2 from its real entry points: LoginActivity's
 * auto-login, the login button, or a deep-link intent. They run against the server that
 * TestServer.start resets before each test, and each test edits that server's data store before
 * the screen starts. Before each test, setUp also calls JMessageClient.reset, saves the first-run
 * flag, grants storage permissions and installs a call user. After each test, the main looper runs
 * until late replies stop. started collects every started intent into seen and waits for one of a
 * given class, so checks do not depend on the order in which screens open.
 */
package com.welmeza.any.anyordergoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.trtccalling.ui.videocall.CallInfo;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.convenience.ElectricityRechargeActivity;
import com.welmeza.any.anyordergoods.find_manufacturer.FindManufacturerActivity;
import com.welmeza.any.anyordergoods.fragment.OrdersGoodsFragment;
import com.welmeza.any.anyordergoods.jchat.database.FriendEntry;
import com.welmeza.any.anyordergoods.jchat.database.FriendRecommendEntry;
import com.welmeza.any.anyordergoods.jchat.database.UserEntry;
import com.welmeza.any.anyordergoods.jchat.util.SharePreferenceManager;
import com.welmeza.any.anyordergoods.ordergoods.OrderCommonlyUsedActivity;
import com.welmeza.any.anyordergoods.ordergoods.OrderGoodsDetailsActivity;
import com.welmeza.any.anyordergoods.ordergoods.OrderListActivity;
import com.welmeza.any.anyordergoods.ordergoods.OrderShopActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.AuthorizedLandingActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.FlashSaleActivity;
import com.welmeza.any.anyordergoods.shoppingmall.activity.ShoppingMallActivity;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;
import com.xdroid.request.XRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import standin.server.StandInServer;

/** What the main screen does, from the login (or auto-login) that opens it, or from a deep link. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
	private static final String DEALER = "13800000001";
	/**
	 * The server returned by TestServer.start. Tests change store().data() before the screen
	 * starts, so the replies carry the case under test.
	 */
	private StandInServer server;
	private MySharePreferences prefs;
	/**
	 * Intents drained from the application's started-activity queue but not yet claimed by
	 * started. They are kept between calls, so an intent read while waiting for another class is
	 * not lost.
	 */
	private final List<Intent> seen = new ArrayList<>();

	/**
	 * Runs after each test, so replies and image loads still in flight are handled here and not in
	 * the next test.
	 */
	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		// Starts the one server or reuses it, and resets its store, so an earlier test's edits are
		// gone.
		server = TestServer.start();
		JMessageClient.reset();
		prefs = new MySharePreferences(RuntimeEnvironment.getApplication());
		prefs.saveFirstRun();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// the call user an earlier login kept (the auto-login does not sign in again)
		UserModel user = new UserModel();
		user.userId = DEALER;
		user.userSig = "sig";
		UserModelManager.getInstance().setUserModel(user);
	}

	/** The saved dealer logs in automatically; the screen LoginActivity starts. */
	private MainActivity2 autoLogin() {
		// Must come before LoginActivity is built, since its auto-login works from the saved
		// account.
		prefs.saveAccountInfo(DEALER, "123456");
		Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
		return open();
	}

	/** The dealer logs in with the login button (the server's charge state is saved); the screen it starts. */
	private MainActivity2 login() {
		return login(new Intent());
	}

	/**
	 * Takes the login screen's intent, so extras handed to LoginActivity, such as a deep link's
	 * shopId and goodsId, are carried through the login.
	 */
	private MainActivity2 login(Intent loginScreen) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
		((TextView) a.findViewById(R.id.edit_input_user)).setText(DEALER);
		((TextView) a.findViewById(R.id.edit_input_password)).setText("123456");
		a.findViewById(R.id.agree_yinsi).performClick();
		a.findViewById(R.id.login_btn).performClick();
		return open();
	}

	private MainActivity2 open() {
		// Robolectric records started activities but does not launch them. The intent the login
		// started is taken from the queue and built into a real MainActivity2, and setup drives it
		// through create, start and resume.
		return Robolectric.buildActivity(MainActivity2.class, started(MainActivity2.class)).setup().get();
	}

	/** Waits for an activity of class c to be started and returns its intent. */
	private Intent started(Class<?> c) {
		// A one-element array, because the lambda cannot assign to a local variable.
		Intent[] hit = new Intent[1];
		TestServer.waitFor(() -> {
			// Each poll drains every newly started intent into seen, so intents for other classes
			// stay available to later calls.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) seen.add(i);
			for (Intent i : seen) {
				// Matches on the component's class name, so implicit intents with no component
				// never match. If several intents match, the last one in seen wins.
				if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) hit[0] = i;
			}
			return hit[0] != null;
		});
		// Only the claimed intent is removed, so waiting twice for the same class needs two
		// starts.
		seen.remove(hit[0]);
		return hit[0];
	}

	private static void click(AlertDialog d) {
		// After the positive button is clicked, the main looper runs so that whatever the click
		// posted has finished before the test goes on.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog alert(String message) {
		// Polls until the latest alert's message equals the text exactly. An older alert with the
		// same text no longer counts once a newer alert has been shown.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void tab(MainActivity2 a, String title) {
		// Clicks each tab child whose text equals the title. Every child is cast to TextView, so a
		// non-text child would throw, and a title that matches nothing clicks nothing.
		ViewGroup bar = a.findViewById(R.id.pager_bottom_tab);
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (title.equals(((TextView) bar.getChildAt(i)).getText().toString())) bar.getChildAt(i).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RecyclerView recycler(Fragment f, int id, int count) {
		RecyclerView r = f.getView().findViewById(id);
		// Waits until the adapter exists and holds exactly count items. A page still loading keeps
		// waiting, and so does a larger page, until the 30 s limit fails the test.
		TestServer.waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == count);
		r.measure(0, 0);
		// Measuring and laying out into a 1080 by 4000 frame makes the RecyclerView create its
		// child views; without it, getChildAt returns null.
		r.layout(0, 0, 1080, 4000);
		return r;
	}

	private static void back(Activity a) {
		// Sends both a down and an up event, as a real key press gives, so back handling reached
		// on either event is exercised.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void tabsSwitchFragmentsAndBackTwiceExits() {
		MainActivity2 a = autoLogin();
		// Fragments are looked up by tag: "0" is home and "3" is the ordering tab.
		Fragment home = a.getSupportFragmentManager().findFragmentByTag("0");
		assertTrue(home.isVisible());
		tab(a, "订货");
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("3") instanceof OrdersGoodsFragment);
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("3").isVisible());
		assertFalse(home.isVisible());
		tab(a, "首页");
		assertTrue(home.isVisible());
		// The first back press only shows the exit toast and leaves the screen open; the second
		// one right after finishes it.
		back(a);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void homeShowsMenusAndGoodsAndOpensTheirScreens() {
		MainActivity2 a = autoLogin();
		Fragment home = a.getSupportFragmentManager().findFragmentByTag("0");
		// Home's menu holds four items. The text check pins position 1 to the find-manufacturer
		// entry before it is clicked.
		RecyclerView menu = recycler(home, R.id.menu_recycler, 4);
		assertEquals("赚钱找厂家", ((TextView) menu.getChildAt(1).findViewById(R.id.menu_name)).getText().toString());
		menu.getChildAt(1).performClick();
		started(FindManufacturerActivity.class);
		recycler(home, R.id.convenience_menu_recycler, 4).getChildAt(3).performClick();
		started(ElectricityRechargeActivity.class);
		RecyclerView goods = recycler(home, R.id.order_goods_recycler, 4);
		goods.getChildAt(2).performClick();
		// The goods list holds four items; the one at index 2 is G003 in the server data, and it
		// is passed on as the goodsId extra.
		assertEquals("G003", started(OrderGoodsDetailsActivity.class).getStringExtra("goodsId"));
		((ViewGroup) home.getView().findViewById(R.id.home_adv)).getChildAt(0).performClick();
		// The first advert opens the authorisation page with from=2, while the mall tab uses
		// from=1. If the extra were missing, getIntExtra would return its default of 0 and fail
		// the check.
		assertEquals(2, started(AuthorizedLandingActivity.class).getIntExtra("from", 0));
	}

	@Test
	public void orderingTabPagesTheGoodsAndOpensCommonlyUsedAndOrderList() {
		MainActivity2 a = autoLogin();
		tab(a, "订货");
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("3");
		recycler(f, R.id.orders_goods_recycler, 10);
		SmartRefreshLayout refresh = f.getView().findViewById(R.id.orders_goods_refresh);
		// The first page holds 10 goods. autoLoadMore starts the next load and returns true, the
		// next page brings the total to 12, and after that autoLoadMore returns false.
		assertTrue(refresh.autoLoadMore());
		recycler(f, R.id.orders_goods_recycler, 12);
		assertFalse(refresh.autoLoadMore());
		f.getView().findViewById(R.id.orders_goods_commonly_used).performClick();
		started(OrderCommonlyUsedActivity.class);
		f.getView().findViewById(R.id.orders_goods_order_list).performClick();
		started(OrderListActivity.class);
	}

	@Test
	public void newerVersionDownloadsTheApkAndOpensTheInstaller() {
		// Raises the server's advertised version to 32, so the running app is offered an update.
		server.store().data().getAsJsonObject("appVersion").addProperty("version", "32");
		MainActivity2 a = autoLogin();
		while (shadowOf(a).getNextStartedActivity() != null) ; // the permission setup's settings pages
		click(alert("App新版本已发布，请升级。"));
		// The download runs in the background, so the looper runs until the installer intent
		// appears.
		TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk is offered through the app's FileProvider authority rather than as a plain file
		// URI.
		assertEquals("com.welmeza.any.anyordergoods.fileprovider", install.getData().getAuthority());
		// 53248 is the expected byte size of the downloaded file. It is checked both at
		// DownloadAppTools.FILEPATH and in the app's external apks folder.
		assertEquals(53248, new File(new com.welmeza.any.anyordergoods.download.DownloadAppTools().FILEPATH, "anyOrder.apk").length());
		assertEquals(53248, new File(a.getExternalFilesDir("apks"), "anyOrder.apk").length()); // in the app's own folder
	}

	@Test
	public void sameVersionAsksForNoUpdate() {
		MainActivity2 a = autoLogin();
		// These waits let the start-up requests answer before the shown dialogs are read. Only
		// update alerts are ruled out, so other alerts may still appear.
		recycler(a.getSupportFragmentManager().findFragmentByTag("0"), R.id.order_goods_recycler, 4);
		TestServer.waitFor(() -> prefs.getUserId() != null);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Casting to AlertDialog requires every shown dialog to be one.
			assertFalse(shadowOf((AlertDialog) d).getMessage().toString().startsWith("App新版本"));
		}
	}

	@Test
	public void aClosedScreenTakesNoLateGoodsErrorNorEvents() throws InterruptedException {
		server.store().data().remove("orderGoods"); // the home page's goods list answers a server error
		ReflectionHelpers.setStaticField(XRequest.class, "instance", null); // a new process: no cached goods list
		prefs.saveAccountInfo(DEALER, "123456");
		ActivityController<MainActivity2> c;
		synchronized (server.store()) { // the replies wait until the screen is up
			c = Robolectric.buildActivity(MainActivity2.class).setup();
		}
		// Reads the home fragment's private mHandler by reflection. The loop below runs the main
		// looper one task at a time until that handler holds a message with what 3, or until 30 s
		// pass.
		Handler goods = ReflectionHelpers.getField(c.get().getSupportFragmentManager().findFragmentByTag("0"), "mHandler");
		for (long end = System.currentTimeMillis() + 30000; !goods.hasMessages(3) && System.currentTimeMillis() < end; ) {
			// Sleeps only when the looper has nothing to run, giving the request thread time to
			// post its reply.
			if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
			else shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue(goods.hasMessages(3));
		c.pause().stop().destroy(); // the user leaves before the error is shown
		shadowOf(Looper.getMainLooper()).idle();
		// Once destroyed, the activity must no longer be on the default EventBus, so later posts
		// cannot reach it.
		assertFalse(EventBus.getDefault().isRegistered(c.get()));
	}

	@Test
	public void anUnansweredCallWithNoStoredCallOpensNothing() {
		// Home.open also clears the EventBus default instance, so no subscriber from an earlier
		// test is left on the bus.
		MainActivity2 a = Home.open();
		while (shadowOf(a).getNextStartedActivity() != null) ; // the permission setup's settings pages
		CallInfo call = new CallInfo();
		call.setConnectUserId("U9001");
		EventBus.getDefault().post(call);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a).getNextStartedActivity());
		// EventBus logs "Could not dispatch" when a subscriber throws, so no such log means the
		// event was handled without an error.
		assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.startsWith("Could not dispatch")));
	}

	@Test
	public void chargeReminderShowsTheResidueDaysAndPrice() {
		// Sets the first account to expire five days from today; the reminder must show 5 days and
		// the yearly price of 200.0.
		server.store().data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("expireDate", LocalDate.now().plusDays(5).toString());
		MainActivity2 a = login();
		click(alert("您的账号还有5天到期，续费价格200.0元/年"));
		assertFalse(a.isFinishing());
	}

	@Test
	public void expiredAccountIsToldAndTheScreenCloses() {
		// A date one day in the past makes the account expired, and confirming the alert must
		// finish the screen.
		server.store().data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("expireDate", LocalDate.now().minusDays(1).toString());
		MainActivity2 a = login();
		click(alert("您的账号已到期，请续费后使用（200.0元/年）"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void chatLogsInCountsUnreadAndKeepsTheFriendTables() {
		// Registers both chat users and saves a local UserEntry for the dealer before the screen
		// starts, so the chat login finds an account.
		JMessageClient.register(DEALER, "123456", null);
		RegisterOptionalUserInfo nick = new RegisterOptionalUserInfo();
		nick.setNickname("李华");
		JMessageClient.register("13800000002", "123456", nick, null);
		new UserEntry(DEALER, JMessageClient.APP_KEY).save();
		MainActivity2 a = autoLogin();
		TestServer.waitFor(() -> JMessageClient.getMyInfo() != null);
		assertEquals(DEALER, prefs.getRegistrName());
		TextView badge = a.findViewById(R.id.all_unread_number);
		// A hundred incoming messages push the unread count past 99, which the badge shows as 99+.
		for (int i = 0; i < 100; i++) JMessageClient.receiveMessage("13800000002");
		TestServer.waitFor(() -> "99+".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

		UserEntry me = FxnzApplication.getUserEntry();
		JMessageClient.deliver(new ContactNotifyEvent(ContactNotifyEvent.Type.invite_received, "13800000002", JMessageClient.APP_KEY, "加个好友"));
		// invite_received stores a recommendation row in state invited and raises the cached
		// new-friend count to 1.
		TestServer.waitFor(() -> FriendRecommendEntry.getEntry(me, "13800000002", JMessageClient.APP_KEY) != null);
		assertEquals("invited", FriendRecommendEntry.getEntry(me, "13800000002", JMessageClient.APP_KEY).state);
		assertEquals(1, SharePreferenceManager.getCachedNewFriendNum());
		JMessageClient.deliver(new ContactNotifyEvent(ContactNotifyEvent.Type.invite_accepted, "13800000002", JMessageClient.APP_KEY, null));
		TestServer.waitFor(() -> FriendEntry.getFriend(me, "13800000002", JMessageClient.APP_KEY) != null);
		// The friend's index letter L comes from the nickname given at registration.
		assertEquals("L", FriendEntry.getFriend(me, "13800000002", JMessageClient.APP_KEY).letter);
		assertEquals("accepted", FriendRecommendEntry.getEntry(me, "13800000002", JMessageClient.APP_KEY).state);
		JMessageClient.deliver(new ContactNotifyEvent(ContactNotifyEvent.Type.contact_deleted, "13800000002", JMessageClient.APP_KEY, null));
		// The contact_deleted handling runs on the looper and must remove the friend row.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(FriendEntry.getFriend(me, "13800000002", JMessageClient.APP_KEY));
	}

	@Test
	public void authorisedDealerEntersFlashSaleAndMall() {
		// Putting the dealer on mallAuthorized lets the flash-sale tab and the mall tab open their
		// screens directly.
		server.store().data().getAsJsonArray("mallAuthorized").add(new JsonPrimitive(DEALER));
		MainActivity2 a = autoLogin();
		tab(a, "秒杀");
		started(FlashSaleActivity.class);
		tab(a, "优质生活");
		started(ShoppingMallActivity.class);
	}

	@Test
	public void unauthorisedDealerIsSentToAuthorise() {
		MainActivity2 a = autoLogin();
		tab(a, "优质生活");
		// Without authorisation, the mall tab opens the landing page with from=1.
		assertEquals(1, started(AuthorizedLandingActivity.class).getIntExtra("from", 0));
	}

	@Test
	public void deepLinkOpensTheGoodsAndTheShop() {
		prefs.saveAccountInfo(DEALER, "123456");
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("anyordergoods://open?shopId=S002&goodsId=G003"));
		// The screen is built straight from the link, with saved credentials and no LoginActivity
		// run.
		MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, link).setup().get();
		Intent shop = started(OrderShopActivity.class);
		assertEquals("G003", started(OrderGoodsDetailsActivity.class).getStringExtra("goodsId"));
		assertEquals("S002", shop.getStringExtra("busEntId"));
		// The link carries only shopId and goodsId, so userType and orgName come from a lookup of
		// shop S002.
		assertEquals("3", shop.getStringExtra("userType"));
		assertEquals("金穗种业", shop.getStringExtra("orgName"));
	}

	@Test
	public void deepLinkOnAFreshInstallLogsInOnceThenOpensTheGoodsAndTheShop() {
		// An empty UserModel and no saved account give the state of a fresh install: no call
		// signature and no credentials.
		UserModelManager.getInstance().setUserModel(new UserModel());
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("anyordergoods://open?shopId=S002&goodsId=G003"));
		MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, link).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) seen.add(i);
		ComponentName loginClass = new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class);
		// All started intents are drained at once so the LoginActivity starts can be counted;
		// there must be exactly one.
		assertEquals(1, seen.stream().filter(i -> loginClass.equals(i.getComponent())).count());
		Intent loginScreen = started(LoginActivity.class);
		// The login screen carries the link's shopId and goodsId, so they survive the login.
		assertEquals("S002", loginScreen.getStringExtra("shopId"));
		assertEquals("G003", loginScreen.getStringExtra("goodsId"));
		assertTrue(a.isFinishing());
		assertNull(ShadowToast.getLatestToast()); // no chat sign-up or login without an account
		// The finished screen must have left EventBus.
		assertFalse(EventBus.getDefault().isRegistered(a));
		// Logging in on that same intent must lead through MainActivity2 to the shop and the
		// goods.
		login(loginScreen);
		Intent shop = started(OrderShopActivity.class);
		assertEquals("G003", started(OrderGoodsDetailsActivity.class).getStringExtra("goodsId"));
		assertEquals("S002", shop.getStringExtra("busEntId"));
	}
}
