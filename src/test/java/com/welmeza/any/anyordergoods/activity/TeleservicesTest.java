/*
 * Tests the plan form: setUp opens home service 1, builds the plan screen and fills in the
 * customer's name and phone. Each test then waits for the business tabs and plan buttons, which
 * load in the background, before submitting. submit() returns the message of the dialog that a
 * submit ends in, and the server store's telecomCustomers array shows whether a customer was
 * saved.
 */
package com.welmeza.any.anyordergoods.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welmeza.any.anyordergoods.Home;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Phone plans: 办套餐 on the home screen, a tab per business, a plan chosen, the customer submitted. */
@RunWith(RobolectricTestRunner.class)
public class TeleservicesTest {
	private StandInServer server;
	/**
	 * The plan screen, with name and phone already typed.
	 */
	private TeleservicesActivity a;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		Home.service(Home.open(), 1);
		a = Forms.start(TeleservicesActivity.class);
		((TextView) a.findViewById(R.id.input_name)).setText("王五");
		((TextView) a.findViewById(R.id.input_phone)).setText("13912345678");
	}

	private String submit() {
		// Cleared so the wait ends only on the dialog that this submit opens.
		ShadowDialog.reset();
		Forms.click(a.findViewById(R.id.submit));
		// A dialog that exists but is not showing yet does not count.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString();
	}

	@Test
	public void chosenPlanIsSubmittedAndTheCustomerSaved() {
		TabLayout tabs = a.findViewById(R.id.tabs);
		// The tabs come from a background request; two businesses are expected, the second
		// labelled as asserted.
		TestServer.waitFor(() -> tabs.getTabCount() == 2);
		assertEquals("联通", tabs.getTabAt(1).getText().toString());
		TestServer.waitFor(() -> ((RadioGroup) a.findViewById(R.id.set_meal_group)).getChildCount() == 2);
		((RadioGroup) a.findViewById(R.id.set_meal_group)).getChildAt(1).performClick();
		assertEquals("客户信息已保存到客户管理列表！", submit());
		JsonObject customer = server.store().data().getAsJsonArray("telecomCustomers").get(0).getAsJsonObject();
		// The stored customer holds the telecomDicId of the chosen plan and the typed name, along
		// with the stored shopBusId.
		assertEquals("102 王五 13800000001", customer.get("telecomDicId").getAsString() + " "
				+ customer.get("name").getAsString() + " " + customer.get("shopBusId").getAsString());
	}

	@Test
	public void noPlanChosenIsRefused() {
		// Without a plan the submit is refused and nothing is stored.
		assertEquals("请先选择套餐", submit());
		assertEquals(0, server.store().data().getAsJsonArray("telecomCustomers").size());
	}
}
