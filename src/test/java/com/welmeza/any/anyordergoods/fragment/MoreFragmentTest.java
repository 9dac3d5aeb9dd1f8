package com.welmeza.any.anyordergoods.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmeza.any.anyordergoods.MainActivity2;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.activity.AboutUsActivity;
import com.welmeza.any.anyordergoods.activity.ChangePasswordActivity;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.activity.RegistrationAgreementActivity;
import com.welmeza.any.anyordergoods.coupon.CouponActivity;
import com.welmeza.any.anyordergoods.find_manufacturer.WithdrawalActivity;
import com.welmeza.any.anyordergoods.fragment.adapter.SubordinateUsersAdapter;
import com.welmeza.any.anyordergoods.jchat.activity.PersonalActivity;
import com.welmeza.any.anyordergoods.tools.Constants;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.jpush.im.android.api.JMessageClient;

/** The personal centre (更多 tab) and its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	private static final String DEALER = "13800000001";
	private MySharePreferences prefs;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		JMessageClient.reset();
		prefs = new MySharePreferences(RuntimeEnvironment.getApplication());
		prefs.saveFirstRun();
	}

	/** The 更多 tab of the main screen, with the saved account user:password. */
	private MainActivity2 more(String user, String password) {
		// Saved before the activity is built, so the account is already in preferences when the
		// screen is created.
		prefs.saveAccountInfo(user, password);
		MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, new Intent()).setup().get();
		a.changeFragment(4);
		// Runs the queued fragment switch on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// For any other password, such as "bad", it returns at once because the name is never
		// filled in.
		if (password.equals("123456")) TestServer.waitFor(() -> text(a, R.id.user_login_name).equals(user));
		return a;
	}

	private MainActivity2 more() {
		return more(DEALER, "123456");
	}

	/** The intent of the activity of class c that a started (the main screen starts others of its own). */
	private static Intent started(Activity a, Class<?> c) {
		// Each call consumes started intents, and skipped intents of other classes are lost, so
		// checks must follow the order in which screens start.
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
		}
		throw new AssertionError(c.getName() + " not started");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T open(Activity from, int id, Class<T> c) {
		from.findViewById(id).performClick();
		return Robolectric.buildActivity(c, started(from, c)).setup().get();
	}

	private static void confirm(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The message is a `CharSequence`; `String.valueOf` turns a missing one into "null", which
		// fails the comparison.
		assertEquals(message, String.valueOf(shadowOf(d).getMessage()));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button queued, such as finishing the screen and starting
		// login.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void profileIsFilledFromGetUser() {
		Activity a = more();
		assertEquals(DEALER, text(a, R.id.user_phone));
		assertEquals("绿野农资店", text(a, R.id.user_company_name));
		assertEquals("张明", text(a, R.id.user_company_contacts));
		assertEquals("退出登录", text(a, R.id.exit_button));
	}

	@Test
	public void logoutClearsTheAccountAndOpensLogin() {
		// A chat session is set up so that logout can be seen to clear it.
		JMessageClient.register(DEALER, "123456", null);
		JMessageClient.login(DEALER, "123456", null);
		Activity a = more();
		a.findViewById(R.id.exit_button).performClick();
		confirm("您确定退出吗？");
		started(a, LoginActivity.class);
		assertNull(prefs.getAccountName());
		assertNull(JMessageClient.getMyInfo());
		assertTrue(a.isFinishing());
	}

	@Test
	public void refusedAccountGoesToLoginWithoutAsking() {
		Activity a = more(DEALER, "bad");
		// Taken before the tap; finding the same dialog afterwards shows that no confirmation was
		// asked for.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// A refused account shows 登录 instead of 退出登录.
		assertEquals("登录", text(a, R.id.exit_button));
		a.findViewById(R.id.exit_button).performClick();
		started(a, LoginActivity.class);
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cancelAccountClearsItAndClosesTheTab() {
		Activity a = more();
		a.findViewById(R.id.cancel_account).performClick();
		confirm("您是否注销此账号，如果进行注销操作，系统将无法登陆，该账号信息会全部清空。请谨慎操作！");
		started(a, LoginActivity.class);
		assertNull(prefs.getAccountName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void galleryPictureBecomesTheAvatar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
		// A real 1200×900 JPEG, so the app has an image to decode and save.
		ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		Uri picked = Uri.parse("content://gallery/images/7");
		// Every column of the cursor returns the photo's path, so the lookup finds the file
		// whichever column the app reads.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public int getColumnIndex(String column) {
				return 0;
			}

			public String getString(int column) {
				return photo.getPath();
			}

			public void close() {
			}
		});
		Activity a = more();
		File saved = new File(Constants.filePath);
		// Counts the files already there; the directory may not exist yet.
		int before = saved.exists() ? saved.list().length : 0;
		a.findViewById(R.id.choose_head_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.openglry).performClick();
		Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Delivers the picked image to the pending pick request as its result.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertNotNull(((ImageView) a.findViewById(R.id.user_head)).getDrawable());
		// Exactly one new file is saved for the avatar.
		assertEquals(before + 1, saved.list().length);
	}

	@Test
	public void cameraPictureBecomesTheAvatar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity a = more();
		a.findViewById(R.id.choose_head_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takepht).performClick();
		Intent camera = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a 640×480 JPEG to the output URI the capture intent names, as the camera would.
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", a.getContentResolver().openOutputStream(out));
		// No result data, because the picture is already at the output URI.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) a.findViewById(R.id.user_head)).getDrawable());
	}

	@Test
	public void aboutUsShowsNameAndVersion() {
		AboutUsActivity about = open(more(), R.id.about_us_btn, AboutUsActivity.class);
		assertEquals("订货", text(about, R.id.about_us_name));
		assertEquals("版本 1.3.16", text(about, R.id.about_us_version));
	}

	@Test
	public void personalInfoShowsTheProfile() {
		PersonalActivity p = open(more(), R.id.user_head_portrait, PersonalActivity.class);
		assertEquals("张明", text(p, R.id.personal_contact));
		assertEquals("绿野农资店", text(p, R.id.personal_company));
	}

	@Test
	public void shareCodeShowsTheQrAndSharesIt() {
		// The account is saved directly because the share screen is built on its own, not from the
		// tab.
		prefs.saveAccountInfo(DEALER, "123456");
		SharingShopActivity2 s = Robolectric.buildActivity(SharingShopActivity2.class).setup().get();
		TestServer.waitFor(() -> text(s, R.id.user_invitation_code).equals("NH8001"));
		TestServer.waitFor(() -> ((ImageView) s.findViewById(R.id.sharing_shop_qrcode)).getDrawable() != null);
		s.findViewById(R.id.sharing_shop_share).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.share_to_wechat).performClick();
		// No WeChat is installed under Robolectric, so sharing falls back to this toast.
		TestServer.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pop.isShowing());
	}

	@Test
	public void shareCodeWithoutAShopSaysSo() {
		prefs.saveAccountInfo("13800000002", "123456");
		SharingShopActivity2 s = Robolectric.buildActivity(SharingShopActivity2.class).setup().get();
		// Waits until the latest dialog has its content view before reading its text.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content) != null);
		assertEquals("抱歉您还没有店铺", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString());
	}

	@Test
	public void subordinateUsersPageUntilTheLastPage() {
		SubordinateUsersActivity s = open(more(), R.id.subordinate_users, SubordinateUsersActivity.class);
		RecyclerView list = s.findViewById(R.id.recyclerview);
		// The first page brings ten users.
		TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
		assertTrue(((SmartRefreshLayout) s.findViewById(R.id.refreshLayout)).autoLoadMore());
		// The second page adds two users, twelve in all, the last at index 11.
		TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
		assertEquals("下级用户12", ((SubordinateUsersAdapter) list.getAdapter()).getData().get(11).getUserName());
		// Once the last page has come, a further automatic load is refused.
		assertFalse(((SmartRefreshLayout) s.findViewById(R.id.refreshLayout)).autoLoadMore());
	}

	@Test
	public void otherLinksOpenTheirScreens() {
		Activity a = more();
		// The two arrays are parallel: the view `ids[i]` opens `screens[i]`, checked in order
		// because `started` consumes intents.
		int[] ids = {R.id.registration_greement, R.id.change_password_btn, R.id.coupon_btn, R.id.withdrawal};
		Class<?>[] screens = {RegistrationAgreementActivity.class, ChangePasswordActivity.class, CouponActivity.class, WithdrawalActivity.class};
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			started(a, screens[i]);
		}
	}
}
