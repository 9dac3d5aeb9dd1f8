package com.welmeza.any.anyordergoods;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The dealer 13800000001 signed in, and the main screen the auto-login opens (one app process per test). */
public final class Home {
	public static final String DEALER = "13800000001";
	private static final List<Intent> seen = new ArrayList<>();

	private Home() {
	}

	/** Signs the dealer in as a saved login does; the main screen is not opened. */
	public static void signIn() {
		// a new process: no subscriber of an earlier test's main screen is left on the bus
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		seen.clear();
		MySharePreferences prefs = new MySharePreferences(RuntimeEnvironment.getApplication());
		prefs.saveFirstRun();
		prefs.saveAccountInfo(DEALER, "123456");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		UserModel user = new UserModel();
		user.userId = DEALER;
		user.userSig = "sig";
		UserModelManager.getInstance().setUserModel(user);
	}

	/** The main screen, as the auto-login starts it. */
	public static MainActivity2 open() {
		signIn();
		Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
		return Robolectric.buildActivity(MainActivity2.class, started(MainActivity2.class)).setup().get();
	}

	/** Taps the home screen's menu item at position (1 赚钱找厂家, 2 溯源扫码). */
	public static void menu(MainActivity2 main, int position) {
		RecyclerView menu = main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.menu_recycler);
		TestServer.waitFor(() -> menu.getAdapter().getItemCount() == 4);
		menu.measure(0, 0);
		menu.layout(0, 0, 1080, 4000);
		menu.getChildAt(position).performClick();
	}

	/** Taps the home screen's service menu item at position (0 贷款, 1 办套餐, 2 手机充值, 3 电费充值). */
	public static void service(MainActivity2 main, int position) {
		RecyclerView menu = main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.convenience_menu_recycler);
		TestServer.waitFor(() -> menu.getAdapter().getItemCount() == 4);
		menu.measure(0, 0);
		menu.layout(0, 0, 1080, 4000);
		menu.getChildAt(position).performClick();
	}

	/** Waits for an activity of class c to be started (by any screen) and returns its intent. */
	public static Intent started(Class<?> c) {
		Intent[] hit = new Intent[1];
		TestServer.waitFor(() -> {
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) seen.add(i);
			for (Intent i : seen) {
				if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) hit[0] = i;
			}
			return hit[0] != null;
		});
		seen.remove(hit[0]);
		return hit[0];
	}
}
