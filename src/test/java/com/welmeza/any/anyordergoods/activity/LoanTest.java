package com.welmeza.any.anyordergoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoanTest {
	private StandInServer server;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		Accounts.login();
	}

	private LoanInfoActivity form(Intent extras) {
		LoanInfoActivity a = Robolectric.buildActivity(LoanInfoActivity.class,
				extras.setClass(RuntimeEnvironment.getApplication(), LoanInfoActivity.class)).setup().get();
		TestServer.waitFor(() -> Accounts.field(a, "bankCrops") != null);
		return a;
	}

	/** Picks row `row` of the list in the dialog that the click opened. */
	private static void pick(View chooser, int... rows) {
		Accounts.click(chooser);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int row : rows) {
			RecyclerView list = dialog.findViewById(R.id.pop_recyclerview);
			if (list != null) {
				TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
				list.findViewHolderForAdapterPosition(row).itemView.performClick();
			} else {
				ListView areas = Accounts.find(dialog, ListView.class);
				areas.performItemClick(null, row, row);
			}
		}
	}

	@Test
	public void bankGridListsTheBanksOfTheTypeAndOpensTheForm() {
		LoanActivity a = Robolectric.buildActivity(LoanActivity.class).setup().get();
		RecyclerView grid = a.findViewById(R.id.bank_recyler);
		TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoanInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("id"));
	}

	@Test
	public void applicationIsSubmittedWithTheChosenCropLandRegionAndDate() {
		LoanInfoActivity a = form(new Intent().putExtra("id", "1"));
		((TextView) a.findViewById(R.id.name)).setText("张三");
		((TextView) a.findViewById(R.id.id_number)).setText("370783199001011234");
		((TextView) a.findViewById(R.id.land_area)).setText("12");
		((TextView) a.findViewById(R.id.land_address)).setText("东关村南");
		pick(a.findViewById(R.id.raise_crops_choose), 1);
		pick(a.findViewById(R.id.land_type_choose), 0);
		pick(a.findViewById(R.id.land_location_choose), 2, 1, 1);
		Accounts.click(a.findViewById(R.id.contract_signing_time_choose));
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2020, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("山东省潍坊市寿光市", ((TextView) a.findViewById(R.id.land_location)).getText().toString());
		Accounts.click(a.findViewById(R.id.submit));
		TestServer.waitFor(a::isFinishing);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoanSubmittedActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("id"));
		JsonObject saved = server.store().data().getAsJsonArray("loanApplications").get(0).getAsJsonObject();
		assertEquals("玉米 耕地 370783 13800000001", saved.get("plantCategoryType").getAsString() + " "
				+ saved.get("landType").getAsString() + " " + saved.get("countyId").getAsString() + " " + saved.get("tel").getAsString());
	}

	@Test
	public void existingApplicationShowsSubmittedAndModifyReopensTheFormFilled() {
		JsonObject app = new JsonObject();
		String[][] fields = {{"account", Accounts.USER}, {"BankId", "1"}, {"name", "李四"}, {"plantCategoryType", "水稻"},
				{"plantCropId", "3"}, {"landType", "林地"}, {"landTypeId", "2"}, {"province", "河北省"}, {"city", "保定市"},
				{"county", "莲池区"}, {"countyId", "130606"}, {"contractSignDate", "1583366400000"}};
		for (String[] f : fields) app.addProperty(f[0], f[1]);
		server.store().data().getAsJsonArray("loanApplications").add(app);

		LoanInfoActivity first = form(new Intent().putExtra("id", "1"));
		TestServer.waitFor(first::isFinishing);
		Intent submitted = shadowOf(first).getNextStartedActivity();
		LoanSubmittedActivity done = Robolectric.buildActivity(LoanSubmittedActivity.class, submitted).setup().get();
		Accounts.click(done.findViewById(R.id.modify));
		Intent edit = shadowOf(done).getNextStartedActivity();
		LoanInfoActivity form = Robolectric.buildActivity(LoanInfoActivity.class, edit).setup().get();
		TestServer.waitFor(() -> "李四".equals(((TextView) form.findViewById(R.id.name)).getText().toString()));
		assertEquals("水稻 林地 河北省保定市莲池区", ((TextView) form.findViewById(R.id.raise_crops)).getText() + " "
				+ ((TextView) form.findViewById(R.id.land_type)).getText() + " " + ((TextView) form.findViewById(R.id.land_location)).getText());
	}

	@Test
	public void emptyRequiredFieldStopsTheSubmit() {
		LoanInfoActivity a = form(new Intent());
		((TextView) a.findViewById(R.id.name)).setText("张三");
		Accounts.click(a.findViewById(R.id.submit));
		assertEquals("身份证号为必填项,不能为空", ShadowToast.getTextOfLatestToast());
	}
}
