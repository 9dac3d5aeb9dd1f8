/*
 * Covers the loan flow from the home screen: the bank grid, the application form with its choosers
 * and date picker, submission, and modifying an existing application. Screens are not navigated
 * for real; Forms.start builds each one from the intent that Home.started reports, so each step
 * clicks in one screen and then builds the next. form() leads to a filled bank list and an open
 * form, and pick() drives the choosers whether they show a RecyclerView popup or a ListView
 * dialog. Results are checked on screen and in the server store's loanApplications array.
 */
package com.welmeza.any.anyordergoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welmeza.any.anyordergoods.Home;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Loans: 贷款 on the home screen, the bank grid, the application form (data binding), submitted and modify. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {
	/**
	 * New for every test; its store is edited before the screens run and read after them.
	 */
	private StandInServer server;

	@After
	public void drainBackgroundWork() {
		TestServer.drainBackgroundWork();
	}

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
	}

	/** 贷款 on the home screen lists the banks of loan type 0; tapping the one at position opens the form. */
	private LoanInfoActivity form(int bank) {
		// Opens the home screen and taps its service entry 0, which starts the loan screen built
		// on the next line.
		Home.service(Home.open(), 0);
		RecyclerView grid = Forms.start(LoanActivity.class).findViewById(R.id.bank_recyler);
		// Both the count and the view holder are waited for: the list may be filled before the row
		// at bank is laid out, and findViewHolderForAdapterPosition would then return null.
		TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(bank) != null);
		grid.findViewHolderForAdapterPosition(bank).itemView.performClick();
		LoanInfoActivity a = Forms.start(LoanInfoActivity.class);
		// bankCrops is filled by a background request; choosing a crop before it arrives would
		// find an empty list.
		TestServer.waitFor(() -> Forms.field(a, "bankCrops") != null);
		return a;
	}

	/** Picks the rows, level by level, in the list of the dialog that the click opened. */
	private static void pick(View chooser, int... rows) {
		// Forms.click waits out the 500 ms double-click guard before tapping, then idles the main
		// looper so the dialog is shown.
		Forms.click(chooser);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int row : rows) {
			// Looked up again for each level; when the dialog has no such list, the row is clicked
			// in its first ListView instead, with no item view.
			RecyclerView list = dialog.findViewById(R.id.pop_recyclerview);
			if (list != null) {
				TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
				list.findViewHolderForAdapterPosition(row).itemView.performClick();
			} else {
				Forms.find(dialog, ListView.class).performItemClick(null, row, row);
			}
		}
	}

	/**
	 * Joins the texts with single spaces and trims the last one, so an empty field in the middle
	 * leaves two spaces rather than vanishing.
	 */
	private static String text(LoanInfoActivity a, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) s.append(((TextView) a.findViewById(id)).getText()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void bankGridOpensTheFormForTheTappedBank() {
		// Tapping position 1 opens the form with bank id 2.
		assertEquals("2", form(1).getIntent().getStringExtra("id"));
	}

	@Test
	public void applicationIsSubmittedWithTheChosenCropLandRegionAndDate() {
		LoanInfoActivity a = form(0);
		((TextView) a.findViewById(R.id.name)).setText("张三");
		((TextView) a.findViewById(R.id.id_number)).setText("370783199001011234");
		((TextView) a.findViewById(R.id.land_area)).setText("12");
		((TextView) a.findViewById(R.id.land_address)).setText("东关村南");
		pick(a.findViewById(R.id.raise_crops_choose), 1);
		pick(a.findViewById(R.id.land_type_choose), 0);
		// Three levels of the location chooser: row 2, then row 1, then row 1 in each following
		// list.
		pick(a.findViewById(R.id.land_location_choose), 2, 1, 1);
		Forms.click(a.findViewById(R.id.contract_signing_time_choose));
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from 0, so month 2 is March and the field shows
		// 2020-03-05.
		date.updateDate(2020, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("玉米 耕地 山东省潍坊市寿光市 2020-03-05", text(a, R.id.raise_crops, R.id.land_type, R.id.land_location, R.id.contract_signing_time));
		Forms.click(a.findViewById(R.id.submit));
		// The submitted screen gets the new application's id 1, and the form closes itself.
		assertEquals("1", Home.started(LoanSubmittedActivity.class).getStringExtra("id"));
		assertEquals(true, a.isFinishing());
		JsonObject saved = server.store().data().getAsJsonArray("loanApplications").get(0).getAsJsonObject();
		// The stored record keeps crop and land type as names, the location as the county id of
		// the chosen place, and a tel that was not typed in the form.
		assertEquals("玉米 耕地 370783 13800000001", saved.get("plantCategoryType").getAsString() + " "
				+ saved.get("landType").getAsString() + " " + saved.get("countyId").getAsString() + " " + saved.get("tel").getAsString());
	}

	@Test
	public void existingApplicationShowsSubmittedAndModifyReopensTheFormFilled() {
		JsonObject app = new JsonObject();
		// An application already stored for Home.DEALER at bank 1, so opening the form for that
		// bank leads to the submitted screen.
		String[][] fields = {{"account", Home.DEALER}, {"BankId", "1"}, {"name", "李四"}, {"plantCategoryType", "水稻"},
				{"plantCropId", "3"}, {"landType", "林地"}, {"landTypeId", "2"}, {"province", "河北省"}, {"city", "保定市"},
				{"county", "莲池区"}, {"countyId", "130606"}, {"contractSignDate", "1583366400000"}};
		for (String[] f : fields) app.addProperty(f[0], f[1]);
		server.store().data().getAsJsonArray("loanApplications").add(app);

		LoanInfoActivity first = form(0);
		// Modify closes the first form and starts a new one, which loads the stored application.
		Forms.click(Forms.start(LoanSubmittedActivity.class).findViewById(R.id.modify));
		assertEquals(true, first.isFinishing());
		LoanInfoActivity edit = Forms.start(LoanInfoActivity.class);
		// The fields are filled by a background request; the name is waited for before the others
		// are read.
		TestServer.waitFor(() -> "李四".equals(text(edit, R.id.name)));
		assertEquals("水稻 林地 河北省保定市莲池区", text(edit, R.id.raise_crops, R.id.land_type, R.id.land_location));
	}

	/** The screen goes after the failed bank list is passed to the fragment's handler, before it runs. */
	@Test
	public void bankListFailingAsTheScreenGoesIsDropped() {
		server.store().data().remove("loanBanks"); // the stand-in answers 500
		Home.service(Home.open(), 0);
		ActivityController<LoanActivity> loan;
		synchronized (server.store()) { // the reply waits until the screen is up
			loan = Robolectric.buildActivity(LoanActivity.class, Home.started(LoanActivity.class)).setup();
		}
		// The fragment's private handler, reached by reflection, is where the failed reply is
		// posted.
		Handler bank = (Handler) Forms.field(loan.get().getSupportFragmentManager().findFragmentById(R.id.loan_content), "mHandler");
		// runOneTask is used instead of idle so the loop stops as soon as message 3 is queued,
		// leaving it unhandled; the loop gives up after 30 s of real time.
		for (long end = System.currentTimeMillis() + 30000; !bank.hasMessages(3) && System.currentTimeMillis() < end; )
			shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(true, bank.hasMessages(3));
		// The screen is destroyed with the message still queued, and idle then hands the message
		// to the handler; the test passes if nothing throws.
		loan.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void emptyRequiredFieldStopsTheSubmit() {
		// With only the name filled, the first empty required field found is the ID number.
		LoanInfoActivity a = form(0);
		((TextView) a.findViewById(R.id.name)).setText("张三");
		Forms.click(a.findViewById(R.id.submit));
		assertEquals("身份证号为必填项,不能为空", ShadowToast.getTextOfLatestToast());
	}
}
