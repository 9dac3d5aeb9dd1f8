/*
 * Tests releasing farm produce: setUp opens home menu entry 3 and builds the release screen,
 * chooser() taps the place field and builds the area screen it starts, and pick() opens one of
 * that screen's dialogs and picks rows in its ListView. The chosen place comes back to the release
 * screen through receiveResult, because the two screens are built separately and no result travels
 * between them by itself. The release is then checked on screen and in the server store's
 * produceReleases array.
 */
package com.welmeza.any.anyordergoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Farm produce: 农产品 on the home screen, the place from the area chooser (region, town, village), the release. */
@RunWith(RobolectricTestRunner.class)
public class ProduceReleaseTest {
	private StandInServer server;
	/**
	 * Built anew in every setUp, after the home menu tap that starts it.
	 */
	private AgricultureProductsReleaseActivity release;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		Home.menu(Home.open(), 3);
		release = Forms.start(AgricultureProductsReleaseActivity.class);
	}

	private ChooseAreaActivity chooser() {
		// Tapping the place field starts ChooseAreaActivity, which Forms.start builds from that
		// intent.
		Forms.click(release.findViewById(R.id.product_area));
		return Forms.start(ChooseAreaActivity.class);
	}

	/** Opens a list with the button and picks the rows, level by level. */
	private static void pick(View button, int... rows) {
		// Clearing the dialog record makes getLatestDialog null until the new dialog shows, so the
		// wait below cannot end on an older dialog.
		ShadowDialog.reset();
		Forms.click(button);
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The ListView is found once and every row is clicked in it, so all the levels are shown
		// in the same list.
		ListView list = Forms.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		for (int row : rows) list.performItemClick(null, row, row);
	}

	@Test
	public void produceIsReleasedAtThePlaceChosenDownToTheVillage() {
		ChooseAreaActivity area = chooser();
		// Region in three levels, then a town and a village, each from its own button.
		pick(area.findViewById(R.id.choose_region), 2, 1, 1);
		pick(area.findViewById(R.id.choose_town), 0);
		pick(area.findViewById(R.id.choose_village), 0);
		pick(area.findViewById(R.id.choose_town), 0); // a new town is chosen among the region's towns again
		pick(area.findViewById(R.id.choose_village), 1);
		Forms.click(area.findViewById(R.id.top_right));
		assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
		// The area screen's result is handed over by hand, with the area screen's own intent used
		// as the request.
		shadowOf(release).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
		// The place shown joins the region, the town and the village picked last.
		assertEquals("山东省潍坊市寿光市圣城街道西关村", ((TextView) release.findViewById(R.id.product_area)).getText().toString());

		// View ids are held as strings and parsed back, so one table can pair each field with its
		// text.
		String[][] input = {{"" + R.id.product_name, "大蒜"}, {"" + R.id.product_count, "500"}, {"" + R.id.product_price, "2.5"}};
		for (String[] in : input) ((TextView) release.findViewById(Integer.parseInt(in[0]))).setText(in[1]);
		Forms.click(release.findViewById(R.id.release));
		TestServer.waitFor(release::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject item = server.store().data().getAsJsonArray("produceReleases").get(0).getAsJsonObject();
		// The stored areaId is an id for the chosen village rather than its text.
		assertEquals("大蒜 370783001002 13800000001", item.get("productName").getAsString() + " "
				+ item.get("areaId").getAsString() + " " + item.get("tel").getAsString());
	}

	@Test
	public void emptyProductNameIsRefused() {
		// When nothing is filled, the product name is the first field checked, and its message is
		// shown in a dialog rather than a toast.
		Forms.click(release.findViewById(R.id.release));
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content);
		assertEquals("产品名称不能为空", text.getText().toString());
	}

	@Test
	public void villageNeedsATownFirst() {
		ChooseAreaActivity area = chooser();
		pick(area.findViewById(R.id.choose_region), 2, 1, 1);
		// Reset so that the assertion below can tell no dialog opened.
		ShadowDialog.reset();
		Forms.click(area.findViewById(R.id.choose_village));
		assertEquals("请先选择所在镇(乡)", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() == null);
	}
}
