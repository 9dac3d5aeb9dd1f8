package com.welmeza.any.anyordergoods.find_manufacturer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.tencent.liteav.trtccalling.ui.videocall.CallInfo;
import com.welmeza.any.anyordergoods.Home;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;

import org.greenrobot.eventbus.EventBus;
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

/** Finding manufacturers, calling their salesmen, call rewards and their withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class FindManufacturerTest {
    /**
     * Kept so that `rewards()` can read its store and one test can lock that store while a reply
     * is pending.
     */
    private StandInServer server;

    @After
    public void drainBackgroundWork() {
        TestServer.drainBackgroundWork();
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Home.signIn();
    }

    private static <T extends Activity> T start(Class<T> c) {
        // `setup()` takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(c, Home.started(c)).setup().get();
    }

    /** The row view at a position once the list holds count rows. */
    private static View row(Activity a, int count, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for exactly `count` items, not at least, so a caller passing the wrong count waits
        // until `waitFor` gives up.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        // Without a measure and layout pass the list binds no view holders and
        // `findViewHolderForAdapterPosition` returns null; the 4000-pixel height must hold the
        // requested position.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for show2Dialog's message. */
    private static void waitDialog(String message) {
        TestServer.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog may be absent, or may lack the content view, while the wait is
            // still running.
            TextView t = d == null ? null : d.findViewById(R.id.common_dialog_content);
            return t != null && d.isShowing() && message.equals(t.getText().toString());
        });
    }

    private static FindManufacturerActivity manufacturers() {
        // Built from an empty intent, unlike `start`, so the list opens without extras.
        return Robolectric.buildActivity(FindManufacturerActivity.class, new Intent()).setup().get();
    }

    /** The dealer's rewards and call records on the server. */
    private String rewards() {
        // Tests match substrings of this JSON text, so they depend on the store's field order and
        // number formatting.
        return server.store().data().getAsJsonObject("rewards").get(Home.DEALER).toString();
    }

    /** 赚钱找厂家 on the home screen; a search filters the manufacturers, a row's call button video-calls the salesman. */
    @Test
    public void searchesManufacturersAndVideoCallsTheSalesman() {
        // Opens the home screen and taps its menu entry at index 1.
        Home.menu(Home.open(), 1);
        FindManufacturerActivity a = start(FindManufacturerActivity.class);
        // Four manufacturers before searching; after searching "农化", two remain and 金穗农化集团 is the
        // second.
        row(a, 4, 0);
        ((TextView) a.findViewById(R.id.search_edit)).setText("农化");
        a.findViewById(R.id.search_button).performClick();
        View jinsui = row(a, 2, 1);
        assertEquals("金穗农化集团", text(jinsui, R.id.tv_user_name));
        jinsui.findViewById(R.id.btn_start_call).performClick();
        // the call (kept in Hawk while it lasts) ends unanswered: the main screen records it and offers the phone
        assertEquals("13900000004", Home.started(CallDialog.class).getStringExtra("phone"));
        // The call record reaches the store asynchronously, so this waits before its fields are
        // checked.
        TestServer.waitFor(() -> rewards().contains("\"calledId\":\"U9004\""));
        assertTrue(rewards().contains("\"salemanBusId\":\"M004\""));
    }

    /** A manufacturer without a salesman, and one whose bonus cannot pay a call, are not called. */
    @Test
    public void noSalesmanOrNoRewardIsToldInsteadOfCalling() {
        FindManufacturerActivity a = manufacturers();
        // Row 2 has no salesman; row 1's manufacturer has no bonus to pay a call.
        row(a, 4, 2).findViewById(R.id.btn_start_call).performClick();
        waitDialog("未发现厂商业务员");
        row(a, 4, 1).findViewById(R.id.btn_start_call).performClick();
        waitDialog("厂家尚未提供视频通话奖金，请您明天再进行拨打，谢谢！");
        // No `callInfo` in Hawk shows that neither tap started a call.
        assertFalse(Hawk.contains("callInfo"));
    }

    /** A row's goods button opens the manufacturer's goods, filtered by the category tabs; its call button calls too. */
    @Test
    public void showsTheManufacturersGoodsByCategory() {
        // Row 0 is 绿丰农化有限公司, whose goods page and salesman (U9001) the rest of the test uses.
        row(manufacturers(), 4, 0).findViewById(R.id.goods).performClick();
        ManufacturerGoodsActivity a = start(ManufacturerGoodsActivity.class);
        assertEquals("绿丰农化有限公司", text(a.getWindow().getDecorView(), R.id.tv_user_name));
        row(a, 3, 0);
        // The tab strip keeps its tab views inside its first child.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.xtablayout)).getChildAt(0);
        tabs.getChildAt(4).performClick(); // 肥料
        // The category filter leaves one of the three goods.
        assertEquals("1箱 = 12瓶", text(row(a, 1, 0), R.id.selectgoods_item_guige));
        a.findViewById(R.id.btn_start_call).performClick();
        // The goods page's call button also stores the call in Hawk, and the call goes to the same
        // salesman.
        TestServer.waitFor(() -> Hawk.get("callInfo") != null);
        assertEquals("U9001", Hawk.<CallInfo>get("callInfo").getConnectUserId());
    }

    /** The phone's call log: the last call to a number lasted 30 s. */
    public static class CallLogProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // `MatrixCursor` requires as many values as projection columns, so callers must ask
            // for three columns in the order number, type and duration, with the number as the
            // first selection argument.
            c.addRow(new Object[]{args[0], CallLog.Calls.OUTGOING_TYPE, 30L});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void phoneState(int state) {
        TelephonyManager t = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Sets the state the `TelephonyManager` will report, then broadcasts the change so
        // receivers read it.
        shadowOf(t).setCallState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TestServer.waitFor(() -> true);
    }

    /** An unanswered video call is recorded and offers a phone call, which is billed when it ends. */
    @Test
    public void anUnansweredCallIsFollowedByABilledPhoneCall() {
        // The main screen must be open, since it records the unanswered call and starts
        // `CallDialog`.
        Home.open();
        row(manufacturers(), 4, 0).findViewById(R.id.btn_start_call).performClick();
        CallDialog d = start(CallDialog.class);
        // phoneState "0" marks the unanswered video call in the stored record.
        TestServer.waitFor(() -> rewards().contains("\"phoneState\":\"0\""));
        assertTrue(text(d.getWindow().getDecorView(), R.id.dlg_content).contains("绿丰农化有限公司厂家业务员没接到您的视频邀请"));
        // Granted before the tap, and the test expects a dial intent rather than a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.dlg_submit).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals("tel:13900000001", dial.getDataString());
        // Registered before the call ends, so the lookup made afterwards finds the 30-second row.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // OFFHOOK then IDLE stands for a phone call that started and then ended.
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK);
        phoneState(TelephonyManager.CALL_STATE_IDLE);
        TestServer.waitFor(() -> rewards().contains("电话通话奖励-绿丰农化有限公司"));
    }

    /** A connected video call, as the calling module reports it, is billed. */
    @Test
    public void aConnectedVideoCallIsBilled() {
        Home.open();
        // Built as the calling module would report it: a three-minute call to U9004, whose
        // manufacturer is 金穗农化集团.
        CallInfo call = new CallInfo();
        call.setCallId("call-1");
        call.setConnectUserId("U9004");
        call.setStartTime("2024-05-20 10:00:00");
        call.setEndTime("2024-05-20 10:03:00");
        EventBus.getDefault().post(call);
        // The "}]" suffix requires this reward, at 1.00, to be the last entry of its list.
        TestServer.waitFor(() -> rewards().contains("视频通话奖励-金穗农化集团\",\"profitMoney\":\"1.00\"}]"));
    }

    private static WithdrawalActivity withdrawal() {
        // The list's top-right button opens the withdrawal page.
        manufacturers().findViewById(R.id.top_right).performClick();
        WithdrawalActivity a = start(WithdrawalActivity.class);
        // Waits for the server's balance, because later assertions on the page and dialog need it
        // loaded.
        TestServer.waitFor(() -> "1.50元".equals(text(a.getWindow().getDecorView(), R.id.withdrawable_cash)));
        return a;
    }

    private static Dialog withdrawDialog(WithdrawalActivity a) {
        a.findViewById(R.id.withdrawal_btn).performClick();
        // Assumes the click shows the dialog before returning.
        return ShadowDialog.getLatestDialog();
    }

    private static void withdraw(Dialog d, String amount) {
        ((TextView) d.findViewById(R.id.input_withdrawal_amount)).setText(amount);
        // The dialog's own button, looked up in the dialog, shares its id with the page's button.
        d.findViewById(R.id.withdrawal_btn).performClick();
    }

    /** The reward totals and list, then a withdrawal: its own amount is confirmed and the balance drops. */
    @Test
    public void withdrawsPartOfTheReward() {
        WithdrawalActivity a = withdrawal();
        // The figures agree: a 2.50 reward less the 1.00 withdrawal in the first row leaves the
        // 1.50 that can be withdrawn.
        assertEquals("2.50元", text(a.getWindow().getDecorView(), R.id.my_reward_amount));
        assertEquals("-1.00", text(row(a, 4, 0), R.id.reward__money));
        Dialog d = withdrawDialog(a);
        // The dialog opens pre-filled with the whole withdrawable amount.
        assertEquals("1.50", text(d.getWindow().getDecorView(), R.id.input_withdrawal_amount));
        withdraw(d, "1");
        // The typed "1" comes back as 1.0 in the message, and the balance drops to 1.50 − 1.00 =
        // 0.50.
        waitDialog("提现成功,本次提现1.0元");
        TestServer.waitFor(() -> "0.50元".equals(text(a.getWindow().getDecorView(), R.id.withdrawable_cash)));
    }

    /** The dialog refuses an empty amount, zero and more than is available, and sends nothing. */
    @Test
    public void refusesWithdrawalsItCannotPay() {
        WithdrawalActivity a = withdrawal();
        Dialog d = withdrawDialog(a);
        // Empty, zero, and 1.51, which is 0.01 over the 1.50 available; each is refused with its
        // own toast.
        String[][] cases = {{"", "请先填写要提现的金额"}, {"0", "提现金额要大于0"}, {"1.51", "提现金额不能大于可提现金额"}};
        for (String[] c : cases) {
            withdraw(d, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(d.isShowing());
        // The store still holds only its one earlier withdrawal, so no refused amount was sent.
        assertTrue(rewards().contains("\"withdrawals\":[{\"createTime\":\"2024-05-13 08:30:00\",\"withdrawalMoney\":\"1.00\",\"stepStr\":\"已到账\"}]"));
    }

    /** 提现 tapped before the balance has come offers nothing to withdraw. */
    @Test
    public void withdrawalBeforeTheBalanceHasComeOffersNothing() {
        manufacturers().findViewById(R.id.top_right).performClick();
        synchronized (server.store()) { // the balance reply waits
            // Holding the store's lock keeps the balance reply waiting, yet the dialog still
            // opens; the lock is released when the block exits.
            Dialog d = withdrawDialog(start(WithdrawalActivity.class));
            assertEquals("0", text(d.getWindow().getDecorView(), R.id.input_withdrawal_amount));
        }
    }

    /** The withdrawal records, from the withdrawal page's top right. */
    @Test
    public void listsWithdrawalRecords() {
        withdrawal().findViewById(R.id.top_right).performClick();
        // The record list shows the one withdrawal already in the store, 1.00, marked 已到账.
        View r = row(start(WithdrawalRecordActivity.class), 1, 0);
        assertEquals("1.00", text(r, R.id.reward_money));
        assertEquals("已到账", text(r, R.id.reward_state));
    }
}
