/*
 * Robolectric tests for the work MainActivity2 starts by itself when it is set up. That work is a
 * statistics row for the visit, the permission setup with its dialogs and settings pages, and the
 * logout when the call user has no signature. Before each test, setUp resets the server and
 * JMessageClient, calls BackgroundJobsTest.newProcess, and saves a dealer account and call user.
 * After each test, the main looper runs until background posts stop. opened turns the
 * application's started-activity queue into names that the checks compare.
 */
package com.welmeza.any.anyordergoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.data.StatisticsHelper;
import com.welmeza.any.anyordergoods.model.BehaviorData;
import com.welmeza.any.anyordergoods.service.BackgroundJobsTest;
import com.welmeza.any.anyordergoods.service.WhiteService;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

/** What MainActivity2 starts in the background: page statistics, the permission setup, the Tencent IM login. */
@RunWith(RobolectricTestRunner.class)
public class MainBackgroundJobsTest {
	private static final String DEALER = "13800000001";
	private Application app;
	private MySharePreferences prefs;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		JMessageClient.reset();
		BackgroundJobsTest.newProcess();
		app = RuntimeEnvironment.getApplication();
		prefs = new MySharePreferences(app);
		prefs.saveFirstRun();
		// Saved credentials let MainActivity2 run as it would after a login, without
		// LoginActivity.
		prefs.saveAccountInfo(DEALER, "123456");
		UserModel user = new UserModel();
		user.userId = DEALER;
		user.userSig = "sig";
		UserModelManager.getInstance().setUserModel(user);
	}

	/** The activities started so far: class name, or the action of an implicit intent. */
	private List<String> opened() {
		List<String> list = new ArrayList<>();
		// Each call drains the queue, so a second call sees only activities started after the
		// first. Implicit intents are listed by their action.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			list.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
		}
		return list;
	}

	@Test
	public void pageVisitStoresARow() {
		ActivityController<MainActivity2> c = Robolectric.buildActivity(MainActivity2.class).setup();
		// The full pause, stop and destroy sequence closes the visit before the table is read. The
		// row's end time must not be earlier than its begin time.
		c.pause().stop().destroy();
		List<BehaviorData> rows = new StatisticsHelper(app).queryAllData(DEALER);
		assertEquals(1, rows.size());
		assertEquals("2", rows.get(0).getFid());
		assertTrue(Long.parseLong(rows.get(0).getEd()) >= Long.parseLong(rows.get(0).getBd()));
	}

	@Test
	public void permissionSetupShowsItsDialogsOnce() {
		// With notifications disabled and the manufacturer value set to the one whose auto-start
		// page is checked below, both permission dialogs are shown.
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		ShadowBuild.setManufacturer("Xiaomi");
		Robolectric.buildActivity(MainActivity2.class).setup();
		// Setting up the screen also starts WhiteService.
		assertEquals(WhiteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		List<String> messages = new ArrayList<>();
		// Dialogs are read in the order they were shown, and each one is confirmed, which opens a
		// settings page.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			messages.add(shadowOf((AlertDialog) d).getMessage().toString());
			((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		assertTrue(messages.get(0).startsWith("还没有开启通知权限"));
		assertTrue(messages.get(1).startsWith("为了更好的通话体验"));
		shadowOf(Looper.getMainLooper()).idle();
		// containsAll allows other activities to have been started as well.
		assertTrue(opened().containsAll(Arrays.asList(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				"android.settings.APP_NOTIFICATION_SETTINGS", "com.miui.permcenter.autostart.AutoStartManagementActivity")));

		// A second screen in the same process shows one dialog, against two the first time.
		ShadowDialog.reset();
		Robolectric.buildActivity(MainActivity2.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void missingImSignatureLogsOut() {
		// An empty UserModel has no signature. The screen must finish, turn off auto-login, and
		// start LoginActivity exactly once.
		UserModelManager.getInstance().setUserModel(new UserModel());
		MainActivity2 a = Robolectric.buildActivity(MainActivity2.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertFalse(prefs.getAccountInfo().isAutoLogin());
		assertEquals(1, Collections.frequency(opened(), LoginActivity.class.getName()));
	}
}
