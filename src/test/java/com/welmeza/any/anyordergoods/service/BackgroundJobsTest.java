/*
 * Runs two jobs that need no screen opened by the user: the behavior-statistics upload started
 * with the application, and the incoming-call activity. The upload test stores a row through
 * StatisticsHelper, calls initSDK, builds UserBehaviorService from the intent that call started,
 * and waits until the server holds the row and the local table is empty. It then fires the next
 * scheduled alarm and expects the service to be started again. setUp clears DatabaseManager's
 * static instance so each test's Application gets its own database.
 */
package com.welmeza.any.anyordergoods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tencent.liteav.trtccalling.ui.ReceiveTalkActivity;
import com.welmeza.any.anyordergoods.FxnzApplication;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.data.DatabaseManager;
import com.welmeza.any.anyordergoods.data.StatisticsHelper;
import com.welmeza.any.anyordergoods.model.BehaviorData;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.server.StandInServer;

/** Background jobs that run without a screen: the statistics upload and the incoming-call screen. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
	private static final String DEALER = "13800000001";
	private StandInServer server;
	private Application app;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		app = RuntimeEnvironment.getApplication();
		newProcess();
	}

	/** Each test has a new Application, as a new process: drop the statistics database an earlier test opened. */
	public static void newProcess() throws Exception {
		// getDeclaredField and setAccessible reach the field whatever its access; setting it to
		// null means no manager from an earlier test's Application is reused.
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void appStartUploadsTheStatisticsClearsThemAndReschedules() {
		// The saved account is the one the rows are stored and uploaded under.
		new MySharePreferences(app).saveAccountInfo(DEALER, "123456");
		StatisticsHelper helper = new StatisticsHelper(app);
		BehaviorData row = new BehaviorData();
		row.setUid(DEALER);
		row.setFid("2");
		row.setOperationDescription("首页");
		helper.insertData(DEALER, row);

		((FxnzApplication) app).initSDK();
		// The upload service's intent is taken from the app's queue of started services after
		// initSDK.
		Intent start = shadowOf(app).getNextStartedService();
		// startCommand runs with no flags and start id 1; the service must then run in the
		// foreground with a notification.
		UserBehaviorService service = Robolectric.buildService(UserBehaviorService.class, start).create().startCommand(0, 1).get();
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		JsonObject kept = server.store().data().getAsJsonObject("terminalData");
		// Both conditions at once: the server keeps the rows under the account, and the account's
		// local table is empty after the upload.
		TestServer.waitFor(() -> kept.has(DEALER) && helper.queryAllData(DEALER).isEmpty());
		assertEquals("首页", kept.getAsJsonArray(DEALER).get(0).getAsJsonObject().get("operationDescription").getAsString());

		// Cleared so that the service start found below can only come from the alarm.
		shadowOf(app).clearStartedServices();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// Fires the alarm the upload scheduled, which starts UserBehaviorService again.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		TestServer.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		assertEquals(UserBehaviorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void incomingCallIntentOpensReceiveTalkActivity() {
		Intent intent = new Intent(app, ReceiveTalkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// resolveActivity returns null unless the activity is declared in the manifest Robolectric
		// loaded.
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		ReceiveTalkActivity a = Robolectric.buildActivity(ReceiveTalkActivity.class, intent).setup().get();
		// After setup the content view must have at least one child.
		assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
	}
}
