/*
 * Drives the login, registration, agreement, password and logout screens under Robolectric against
 * a server that TestServer starts fresh for each test. It checks what the screens show and also
 * what ends up in the server's JSON store and in MySharePreferences. Each test builds its screens
 * directly with start, feeds input through type and view clicks, and then waits with
 * TestServer.waitFor for the started intent, toast or alert that a background request produces.
 * The account helper reads and edits the same store objects the server answers from, so a test can
 * change an account before logging in or check it afterwards.
 */
package com.welmeza.any.anyordergoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welmeza.any.anyordergoods.MainActivity2;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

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

import cn.jpush.im.android.api.JMessageClient;
import standin.server.StandInServer;

/** The account screens from their start: privacy consent, login, auto-login, register, agreement, password, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The account that logs in successfully in these tests; the other number used in
	 * nonDealerIsRefused is refused.
	 */
	private static final String DEALER = "13800000001";
	/**
	 * Replaced in every setUp; tests read and edit its store() JSON in place.
	 */
	private StandInServer server;
	/**
	 * Built on the test application, so values saved here before a screen starts change what that
	 * screen does at start, such as a finished first run or a saved account.
	 */
	private MySharePreferences prefs;

	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	/**
	 * Runs before every test, so each one starts with a new server, cleared IM state and a
	 * preferences object on the current application.
	 */
	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// JMessageClient keeps its registrations and login in static state, which would otherwise
		// carry from one test into the next.
		JMessageClient.reset();
		prefs = new MySharePreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * setup() takes the screen through create, start and resume, so its listeners and any start-up
	 * requests are in place when it returns.
	 */
	private <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private LoginActivity login(String user, String password) {
		// Marks the first run as past, so the privacy consent dialog seen in the first-run tests
		// is not shown over the form.
		prefs.saveFirstRun();
		// shopId is passed in so that dealerLogsInAndGoesToMainWithTheDeepLinkIds can check it is
		// carried on to the main screen.
		LoginActivity a = start(LoginActivity.class, new Intent().putExtra("shopId", "s1"));
		type(a, R.id.edit_input_user, user);
		type(a, R.id.edit_input_password, password);
		// The agreement box is ticked before the login button; the helper returns without waiting,
		// so callers wait for the outcome themselves.
		a.findViewById(R.id.agree_yinsi).performClick();
		a.findViewById(R.id.login_btn).performClick();
		return a;
	}

	/**
	 * Sets the text directly, with no key events, which is enough for screens that read the field
	 * when clicked.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static Intent nextStarted(Activity a) {
		// peek leaves the intent queued, so the wait does not consume it; getNextStartedActivity
		// then removes it, and a second call returns the next one started.
		TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static void waitToast(String text) {
		// Only the latest toast is compared, so the wait ends once the expected text is the most
		// recent one.
		TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static AlertDialog waitAlert(String message) {
		// String.valueOf turns a null message into the text "null" rather than throwing inside the
		// wait.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// Idling the main looper runs whatever the button handler posted, so assertions made after
		// click see its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JsonObject account(String name) {
		// Linear scan on the account field; the object returned is the one held in the store, so
		// adding a property to it changes what the server answers, and a name with no account
		// gives null.
		for (var e : server.store().data().getAsJsonArray("accounts")) {
			if (e.getAsJsonObject().get("account").getAsString().equals(name)) return e.getAsJsonObject();
		}
		return null;
	}

	@Test
	public void firstRunConsentAgreedSavesItAndJoinsTheImEvents() {
		// No saveFirstRun here, so the screen starts as on a first run and shows the consent
		// dialog.
		LoginActivity a = start(LoginActivity.class, new Intent());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof RegistrationAgreementDialog);
		assertEquals("file:///android_asset/privacyThat.html",
				shadowOf((android.webkit.WebView) d.findViewById(R.id.internet_webview)).getLastLoadedUrl());
		// Agreeing clears the first-run flag and is followed by the storage permission request.
		d.findViewById(R.id.tv_sure).performClick();
		assertFalse(prefs.getFirstRun());
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		// The account is registered and logged in on the IM client first, so the password-changed
		// event is raised for the logged-in user; the screen finishing shows it joined the IM
		// events when consent was given.
		JMessageClient.register(DEALER, "123456", null);
		JMessageClient.login(DEALER, "123456", null);
		JMessageClient.passwordChangedElsewhere(DEALER, "x");
		TestServer.waitFor(a::isFinishing);
	}

	@Test
	public void firstRunConsentRefusedTwiceClosesTheApp() {
		LoginActivity a = start(LoginActivity.class, new Intent());
		// The first refusal does not close the app; it opens a second dialog, whose cancel button
		// is checked by its label before it is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertEquals("退出应用", ((TextView) again.findViewById(R.id.dlg_cancle)).getText().toString());
		again.findViewById(R.id.dlg_cancle).performClick();
		assertTrue(a.isFinishing());
		// Refusing keeps the first-run flag, so the consent dialog would show again on the next
		// start.
		assertTrue(prefs.getFirstRun());
	}

	@Test
	public void dealerLogsInAndGoesToMainWithTheDeepLinkIds() {
		LoginActivity a = login(DEALER, "123456");
		// Besides starting the main screen with the shopId from login, a successful login saves
		// the password, a chart state and the IM login.
		Intent main = nextStarted(a);
		assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
		assertEquals("s1", main.getStringExtra("shopId"));
		assertEquals("123456", prefs.getAccountInfo().getPassword());
		// Uses the expire date the server holds for DEALER; expiringAccountIsSavedAsDue moves it
		// to reach the other branch.
		assertTrue(prefs.getChartState(DEALER).getResidueDay() > 15);
		assertEquals(DEALER, JMessageClient.getMyInfo().getUserName());
	}

	@Test
	public void expiringAccountIsSavedAsDue() {
		// An expire date three days from today, in LocalDate's ISO form, is stored as due with a
		// residue of 3 days.
		account(DEALER).addProperty("expireDate", java.time.LocalDate.now().plusDays(3).toString());
		nextStarted(login(DEALER, "123456"));
		assertTrue(prefs.getChartState(DEALER).isOverDueStatus());
		assertEquals(3, prefs.getChartState(DEALER).getResidueDay());
	}

	@Test
	public void nonDealerIsRefused() {
		LoginActivity a = login("13800000002", "123456");
		// The refusal is an alert rather than a toast, no screen is started and no password is
		// saved.
		waitAlert("您的账号没有权限登录");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(prefs.getAccountInfo().getPassword());
	}

	@Test
	public void wrongPasswordShowsTheServerMessage() {
		login(DEALER, "bad");
		// The toast carries the message the server returned for the bad password.
		waitToast("用户名或密码错误");
	}

	@Test
	public void emptyPasswordIsRefusedBeforeAnyRequest() {
		// The check runs on click before any request, so the toast is there at once and no wait is
		// needed.
		login(DEALER, "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedAccountLogsInAutomatically() {
		// With an account saved, nothing below waits: the main screen is started during setup
		// itself, and goodsId is forwarded the way shopId is on a manual login.
		prefs.saveAccountInfo(DEALER, "123456");
		LoginActivity a = start(LoginActivity.class, new Intent().putExtra("goodsId", "g1"));
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
		assertEquals("g1", main.getStringExtra("goodsId"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void registerThenLogInWithTheNewAccount() {
		String phone = "13900000009";
		RegisterActivity r = start(RegisterActivity.class, new Intent());
		type(r, R.id.register2_phone, phone);
		// Asking for a code makes the server put it in its smsCodes object keyed by the phone, and
		// disables the button.
		r.findViewById(R.id.register2_getverificationcode).performClick();
		waitToast("验证码已发送到您的手机");
		assertFalse(r.findViewById(R.id.register2_getverificationcode).isEnabled());
		// The code is read back from the server store rather than typed as a constant.
		type(r, R.id.register2_verificationcode, server.store().data().getAsJsonObject("smsCodes").get(phone).getAsString());
		type(r, R.id.register2_password, "pw1234");
		type(r, R.id.register2_confirmpassword, "pw1234");
		r.findViewById(R.id.agree_yinsi).performClick();
		r.findViewById(R.id.register2_nextstep).performClick();
		// The basic-info screen is built from the intent that the register screen started.
		RegisterBasicInfoActivity b = start(RegisterBasicInfoActivity.class, nextStarted(r));
		// terminalGroupId is filled by a background request; waiting for it keeps the completion
		// click from running before it is known.
		TestServer.waitFor(() -> field(b, "terminalGroupId") != null);
		type(b, R.id.register2_busname, "新禾农资");
		// On this screen the button with this id opens the region chooser; each of the three
		// passes picks row 0 in the list of the newest dialog, one level at a time, ending in the
		// text asserted below.
		b.findViewById(R.id.register2_getverificationcode).performClick();
		for (int i = 0; i < 3; i++) {
			ListView l = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			l.performItemClick(l, 0, 0);
		}
		assertEquals("北京市东城区", ((TextView) b.findViewById(R.id.register2_address)).getText().toString());
		type(b, R.id.register2_detailsaddress, "东四1号");
		b.findViewById(R.id.register2_complete).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(b).getComponent().getClassName());
		assertFalse(b.isLogin()); // the phone is saved without a password
		// The server stores the region text and the detail address joined with nothing between
		// them.
		assertEquals("北京市东城区东四1号", account(phone).get("address").getAsString());
		// The new phone and password then pass the same login as the dealer.
		assertEquals(MainActivity2.class.getName(), nextStarted(login(phone, "pw1234")).getComponent().getClassName());
	}

	/**
	 * Reads a private field declared on the object's own class only, so a field declared in a
	 * superclass is not found; any reflection failure fails the test as an AssertionError.
	 */
	private static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first search that returns the first ListView in child order, or null when the tree has
	 * none.
	 */
	private static ListView findList(android.view.View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView l = findList(g.getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	@Test
	public void wrongCodeIsRefused() {
		RegisterActivity r = start(RegisterActivity.class, new Intent());
		type(r, R.id.register2_phone, "13900000009");
		// No code was requested for this phone; the refusal arrives asynchronously as a toast and
		// no screen is started.
		type(r, R.id.register2_verificationcode, "000000");
		type(r, R.id.register2_password, "pw1234");
		type(r, R.id.register2_confirmpassword, "pw1234");
		r.findViewById(R.id.agree_yinsi).performClick();
		r.findViewById(R.id.register2_nextstep).performClick();
		waitToast("验证码错误");
		assertNull(shadowOf(r).getNextStartedActivity());
	}

	@Test
	public void mismatchedPasswordsAreRefused() {
		RegisterActivity r = start(RegisterActivity.class, new Intent());
		type(r, R.id.register2_phone, "13900000009");
		type(r, R.id.register2_verificationcode, "123456");
		type(r, R.id.register2_password, "pw1234");
		type(r, R.id.register2_confirmpassword, "pw9999");
		r.findViewById(R.id.agree_yinsi).performClick();
		r.findViewById(R.id.register2_nextstep).performClick();
		// The mismatch is found before any request, so the toast is checked without waiting.
		assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agreementPageFetchesAndKeepsThePrivacyText() {
		RegistrationAgreementActivity a = start(RegistrationAgreementActivity.class, new Intent());
		assertEquals("用户协议及隐私说明", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		// The first start fetches the privacy text and saves it in preferences; the wait ends once
		// a non-empty value is saved.
		TestServer.waitFor(() -> prefs.getPrivacy() != null && !prefs.getPrivacy().isEmpty());
		assertEquals(server.store().data().get("privacyContent").getAsString(), prefs.getPrivacy());
		// A second start loads the saved text into the WebView through loadDataWithBaseURL.
		a = start(RegistrationAgreementActivity.class, new Intent());
		assertEquals(prefs.getPrivacy(), shadowOf((android.webkit.WebView) a.findViewById(R.id.internet_webview)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void changePasswordThenLogInAgain() {
		// The old password typed below is checked against this saved account.
		prefs.saveAccountInfo(DEALER, "123456");
		ChangePasswordActivity a = start(ChangePasswordActivity.class, new Intent());
		type(a, R.id.old_password, "123456");
		type(a, R.id.new_password, "abc999");
		type(a, R.id.confirm_password, "abc999");
		a.findViewById(R.id.confirm_sure).performClick();
		// Pressing the positive button on the success alert sends the user to login and clears the
		// saved account name, while the server keeps the new password.
		click(waitAlert("密码修改成功,请重新登录!"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(prefs.getAccountName());
		assertEquals("abc999", account(DEALER).get("password").getAsString());
	}

	@Test
	public void changePasswordWithAWrongOldPasswordIsRefused() {
		prefs.saveAccountInfo(DEALER, "123456");
		ChangePasswordActivity a = start(ChangePasswordActivity.class, new Intent());
		type(a, R.id.old_password, "nope");
		type(a, R.id.new_password, "abc999");
		type(a, R.id.confirm_password, "abc999");
		a.findViewById(R.id.confirm_sure).performClick();
		// The refusal comes back as a toast, and the server password stays as it was.
		waitToast("原密码错误");
		assertEquals("123456", account(DEALER).get("password").getAsString());
	}

	@Test
	public void loggedInElsewhereOffersToQuit() {
		prefs.saveFirstRun();
		prefs.saveAccountInfo(DEALER, "123456");
		JMessageClient.register(DEALER, "123456", null);
		JMessageClient.login(DEALER, "123456", null);
		// The alert is shown on the agreement screen too, not only on the login screen.
		RegistrationAgreementActivity a = start(RegistrationAgreementActivity.class, new Intent());
		JMessageClient.loginElsewhere(DEALER);
		// The negative button chooses quitting: it starts login, clears the saved account and logs
		// the IM client out.
		click(waitAlert("您的账号在其他设备上登录"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(prefs.getAccountName());
		assertNull(JMessageClient.getMyInfo());
	}

	@Test
	public void contactUsCallsTheHotline() {
		prefs.saveFirstRun();
		// With CALL_PHONE granted, the screen starts the call intent directly, with no permission
		// request first.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		LoginActivity a = start(LoginActivity.class, new Intent());
		a.findViewById(R.id.contact_us).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
