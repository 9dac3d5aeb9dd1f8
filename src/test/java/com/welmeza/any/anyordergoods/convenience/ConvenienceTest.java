/*
 * Tests phone and electricity recharge from start to finish: choosing amounts, ordering, paying by
 * QR or through an external pay link, saved customer numbers and the paged recharge records. Every
 * screen is built through start, which keeps its controller so tearDown can destroy it and stop
 * its pay poll. Because those polls run on real timers, await both advances the main looper and
 * sleeps in real time. Tests move an order forward by setting state on the last order in the
 * server store, which the next poll reads. phoneOrder and cashier chain the steps up to the QR
 * cashier, and cashierIntent is kept for handing the result back.
 */
package com.welmeza.any.anyordergoods.convenience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.convenience.adapter.RechargeGoodAdapter;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Phone and electricity recharge, saved customers, recharge records and the QR cashier, from their start. */
@RunWith(RobolectricTestRunner.class)
public class ConvenienceTest {
	private StandInServer server;
	/**
	 * Controllers of every screen this test built, in the order they were started.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	/**
	 * JUnit 4 does not fix the order in which this method and tearDown run.
	 */
	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// Saved before every test; the screens read this account for their requests, and
		// phoneRecordsAskAgainForAPageThatFailed changes its password to get a refusal.
		new MySharePreferences(RuntimeEnvironment.getApplication()).saveAccountInfo("13800000001", "123456");
	}

	/** Destroys the screens, which stops their pay polls (real timers that outlive the test otherwise). */
	@After
	public void tearDown() {
		// Each screen goes through pause, stop and destroy, as it would when left.
		for (ActivityController<?> c : started) c.pause().stop().destroy();
	}

	private <T extends Activity> T start(Class<T> c, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** Waits (up to 40 s: the pay polls run every 5 s on a real timer) with the main looper running. */
	private static void await(BooleanSupplier cond) {
		// Each round runs 20 ms of looper time and sleeps 20 ms of real time, so 2000 rounds give
		// the 40 s limit before the assertion fails.
		for (int n = 0; !cond.getAsBoolean(); n++) {
			assertTrue("timed out", n < 2000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			sleep(20);
		}
	}

	/** A tap; the screens ignore a second tap within 500 ms. */
	private static void click(Activity a, int id) {
		// 510 ms clears the 500 ms guard even for taps made one right after another.
		sleep(510);
		a.findViewById(id).performClick();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs what the button posted, such as the finish or the reset checked next.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps row pos of the screen's list once it is shown. */
	private static void row(Activity a, int pos) {
		RecyclerView rv = a.findViewById(R.id.recyclerview);
		// A filled adapter does not by itself bind rows; measuring the list and laying it out at
		// 1080 by 4000 does, so findViewHolderForAdapterPosition finds row pos.
		await(() -> rv.getAdapter().getItemCount() > pos);
		rv.measure(0, 0);
		rv.layout(0, 0, 1080, 4000);
		rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
	}

	private static int rows(Activity a) {
		return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
	}

	private static ListView list(View v) {
		if (v instanceof ListView) return (ListView) v;
		// The instanceof test sits in the loop condition, so a plain view ends the loop at once
		// and the method returns null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	private static Intent next(Activity a) {
		// Peeking keeps the intent queued for getNextStartedActivity, which removes it.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static AlertDialog alert(String message) {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static PayDialog payDialog() {
		await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
		return (PayDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * The order added most recently; at least one order must exist in the store.
	 */
	private JsonObject lastOrder() {
		JsonArray orders = server.store().data().getAsJsonArray("rechargeOrders");
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	/** A phone order of 50 yuan (fast) for 13912345678, up to its pay dialog. */
	private PhoneRechargeActivity phoneOrder() {
		PhoneRechargeActivity a = start(PhoneRechargeActivity.class, new Intent());
		// The slow list shows 3 amounts; after the fast button the wait is for P11 at the top, so
		// row 1 below is tapped in the fast list and not the slow one.
		await(() -> rows(a) == 3);
		click(a, R.id.btn_fast_charging);
		await(() -> rows(a) > 0 && "P11".equals(((RechargeGoodAdapter) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter()).getItem(0).getId()));
		row(a, 1);
		((TextView) a.findViewById(R.id.input_phone_number)).setText("13912345678");
		// The recharge click creates the order in the store and opens the pay dialog.
		click(a, R.id.recharge_btn);
		return a;
	}

	/**
	 * Set by cashier() and used again as the request when the result is handed back to the phone
	 * screen.
	 */
	private Intent cashierIntent;

	/** The QR cashier for a phone order, opened from the pay dialog as the phone screen does. */
	private CodeScanningPaymentActivity cashier(PhoneRechargeActivity phone) {
		// In the pay dialog's default mode, the sure button starts the cashier for a result;
		// peeking leaves that request queued.
		payDialog().findViewById(R.id.btn_sure).performClick();
		await(() -> shadowOf(phone).peekNextStartedActivityForResult() != null);
		cashierIntent = shadowOf(phone).peekNextStartedActivityForResult().intent;
		assertEquals(CodeScanningPaymentActivity.class.getName(), cashierIntent.getComponent().getClassName());
		return start(CodeScanningPaymentActivity.class, cashierIntent);
	}

	@Test
	public void phoneRechargeOrdersTheChosenAmountAndShowsHelp() {
		PhoneRechargeActivity a = phoneOrder();
		PayDialog dialog = payDialog();
		// The pay dialog shows the order amount and the deduction, and the stored orderAmount
		// matches the amount shown.
		assertEquals("￥49.8", ((TextView) dialog.findViewById(R.id.order_amount)).getText().toString());
		assertEquals("-￥2.0", ((TextView) dialog.findViewById(R.id.deduction_amount)).getText().toString());
		JsonObject order = lastOrder();
		assertEquals("13912345678", order.get("mobile").getAsString());
		assertEquals(49.8, order.get("orderAmount").getAsDouble(), 0);
		dialog.dismiss();
		// After the dialog is closed, the help icon opens a popup, whose text is read from the
		// application's latest popup window.
		click(a, R.id.recharge_explain_img);
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		TextView help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.explain_tv);
		assertTrue(help.getText().toString().startsWith("慢充"));
	}

	@Test
	public void phoneRechargeOrdersFromTheListOfTheChosenSpeed() {
		PhoneRechargeActivity a = start(PhoneRechargeActivity.class, new Intent());
		await(() -> rows(a) == 3);
		click(a, R.id.btn_fast_charging);
		row(a, 0);// at once: the slow amounts must not be taken for fast ones
		((TextView) a.findViewById(R.id.input_phone_number)).setText("13912345678");
		click(a, R.id.recharge_btn);
		payDialog();
		assertEquals(29.9, lastOrder().get("orderAmount").getAsDouble(), 0);
	}

	@Test
	public void phoneRechargeRefusesEmptyNumberNoAmountAndBadNumber() {
		PhoneRechargeActivity a = start(PhoneRechargeActivity.class, new Intent());
		// The checks run in order: empty number, then no amount, then a bad number, and only the
		// last is shown in a dialog rather than a toast.
		click(a, R.id.recharge_btn);
		assertEquals("请填写充值手机号", ShadowToast.getTextOfLatestToast());
		((TextView) a.findViewById(R.id.input_phone_number)).setText("123");
		click(a, R.id.recharge_btn);
		assertEquals("请先选择充值金额", ShadowToast.getTextOfLatestToast());
		row(a, 0);
		click(a, R.id.recharge_btn);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("请填写正确的手机号",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString());
	}

	@Test
	public void qrPaymentPaidReturnsAndResetsThePhoneScreen() throws Exception {
		PhoneRechargeActivity phone = phoneOrder();
		CodeScanningPaymentActivity cashier = cashier(phone);
		assertEquals("￥49.8", text(cashier, R.id.payprice));
		Bitmap qr = ((BitmapDrawable) ((ImageView) cashier.findViewById(R.id.slip_qrcode)).getDrawable()).getBitmap();
		assertNotNull(qr);
		// The QR bitmap is read as 280 by 280 pixels and decoded with ZXing; the decoded link
		// carries the order's id.
		int[] px = new int[280 * 280];
		qr.getPixels(px, 0, 280, 0, 0, 280, 280);
		assertEquals("https://api.shop.example/any/rest/pay/aggregationPay?orderId=" + lastOrder().get("orderId").getAsString() + "&useModule=3",
				new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(280, 280, px)))).getText());
		// The next poll sees state 1 on the stored order as paid.
		lastOrder().addProperty("state", 1);
		press(alert("充值话费24小时内到账。"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(cashier.isFinishing());
		// The cashier finishes with result 1, and passing that result to the phone screen clears
		// the number field.
		assertEquals(1, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
		shadowOf(phone).receiveResult(cashierIntent, Activity.RESULT_OK, shadowOf(cashier).getResultIntent());
		assertEquals("", text(phone, R.id.input_phone_number));
	}

	@Test
	public void qrPaymentFailedIsReported() {
		CodeScanningPaymentActivity cashier = cashier(phoneOrder());
		// State 2 is reported as a failed payment.
		lastOrder().addProperty("state", 2);
		alert("订单支付失败");
	}

	@Test
	public void qrPaymentAsksAfterWaitingTooLong() {
		CodeScanningPaymentActivity cashier = cashier(phoneOrder());
		// With no state set, the poll keeps waiting until it asks; the negative button closes the
		// cashier.
		press(alert("支付等待时间过长！是否要继续等待？"), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cashier.isFinishing());
	}

	@Test
	public void electricityRechargePaysPollsAndPaysAgain() {
		ElectricityRechargeActivity a = start(ElectricityRechargeActivity.class, new Intent());
		click(a, R.id.choose_area);
		Dialog picker = ShadowDialog.getLatestDialog();
		// Row 0 at each of the three levels of the area picker; the field then shows the name of
		// the last level.
		for (int level = 0; level < 3; level++) list(picker.getWindow().getDecorView()).performItemClick(null, 0, 0);
		assertEquals("直辖区", text(a, R.id.choose_area));
		row(a, 1);
		((TextView) a.findViewById(R.id.input_number)).setText("0512345678");
		click(a, R.id.recharge_btn);
		PayDialog dialog = payDialog();
		// The zfb mode is chosen; sure then opens a view intent whose link carries the order id.
		dialog.findViewById(R.id.choice_paymode_zfbpay).performClick();
		dialog.findViewById(R.id.btn_sure).performClick();
		Intent view = next(a);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		JsonObject order = lastOrder();
		assertTrue(view.getDataString().contains(order.get("orderId").getAsString()));
		order.addProperty("state", 1);
		// Once the order is paid, the positive button clears the number field.
		press(alert("充值电费72小时内到账。"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", text(a, R.id.input_number));
		((TextView) a.findViewById(R.id.input_number)).setText("0512345678");
		click(a, R.id.recharge_btn);
		payDialog().findViewById(R.id.btn_sure).performClick();
		// The second order is paid with no mode tapped and its link carries way=wx, so the earlier
		// choice is not kept.
		assertTrue(next(a).getDataString().contains("way=wx"));
	}

	@Test
	public void savedCustomerFillsNumberAndRegion() {
		ElectricityRechargeActivity a = start(ElectricityRechargeActivity.class, new Intent());
		click(a, R.id.choose_customer);
		await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
		CustomerNumberActivity c = start(CustomerNumberActivity.class, request);
		// Page 1 holds 10 customers; loading more adds one from page 2, and tapping it closes the
		// list and returns its number and region.
		await(() -> rows(c) == 10);
		((SmartRefreshLayout) c.findViewById(R.id.refreshLayout)).autoLoadMore();
		await(() -> rows(c) == 11);
		row(c, 10);
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(c).getResultIntent());
		assertEquals("0500001001", text(a, R.id.input_number));
		assertEquals("河北省石家庄市", text(a, R.id.choose_area));
	}

	@Test
	public void recordsGroupByMonthFoldAndPage() {
		ElectricityRechargeActivity e = start(ElectricityRechargeActivity.class, new Intent());
		click(e, R.id.top_right);
		RechargeRecordActivity r = start(RechargeRecordActivity.class, next(e));
		await(() -> rows(r) == 12);// June and May, 5 records each on page 1, each month under its title
		// Tapping a month title folds it: the 12 rows become 7, namely the June title plus May's
		// title and its five records.
		row(r, 0);
		assertEquals(7, rows(r));// June folded
		((SmartRefreshLayout) r.findViewById(R.id.refreshLayout)).autoLoadMore();
		await(() -> rows(r) == 8);// page 2: May's sixth record joins May
		PhoneRechargeActivity p = start(PhoneRechargeActivity.class, new Intent());
		click(p, R.id.top_right);
		PhoneRechargeRecordActivity pr = start(PhoneRechargeRecordActivity.class, next(p));
		await(() -> rows(pr) == 3);
		RecyclerView rv = pr.findViewById(R.id.recyclerview);
		// In the phone records a month title comes first, and each record below it shows its
		// number.
		assertEquals("2025年06月", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText());
		assertEquals("13900000001", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv)).getText());
	}

	@Test
	public void phoneRecordsAskAgainForAPageThatFailed() {
		// Ten copies of the last order are added, giving June 12 phone records, more than page 1
		// holds.
		for (int n = 0; n < 10; n++) server.store().data().getAsJsonArray("rechargeOrders").add(lastOrder().deepCopy());
		PhoneRechargeRecordActivity r = start(PhoneRechargeRecordActivity.class, new Intent());
		await(() -> rows(r) == 11);// June and 10 of its 12 records
		MySharePreferences account = new MySharePreferences(RuntimeEnvironment.getApplication());
		account.saveAccountInfo("13800000001", "654321");// logged out elsewhere: page 2 is refused
		SmartRefreshLayout more = r.findViewById(R.id.refreshLayout);
		more.autoLoadMore();
		await(more::autoLoadMore);// the refusal is back; the next pull goes out once logged in again
		// With the password restored, the pending page loads: June's title and all 12 records make
		// 13 rows.
		account.saveAccountInfo("13800000001", "123456");
		await(() -> rows(r) == 13);
	}
}
