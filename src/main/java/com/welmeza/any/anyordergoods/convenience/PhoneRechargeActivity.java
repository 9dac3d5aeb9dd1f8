/*
 * Sells phone top-ups: the screen loads a grid of recharge goods for the selected charging tab,
 * lets the user pick one and type a number, then posts an order. Every server reply comes back
 * through requestResult, which tells replies apart by their request URL. A successful order stores
 * paymentData and opens the pay dialog. The overridden pay then launches the QR payment screen
 * through paymentLauncher. chooseRechargeGood and currentTabIndex tie the tabs, the grid and the
 * order request together, and a result of 1 from the payment screen resets the form through init.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.PayBaseActivity;
import com.welmeza.any.anyordergoods.been.RspResult2;
import com.welmeza.any.anyordergoods.convenience.adapter.RechargeGoodAdapter;
import com.welmeza.any.anyordergoods.convenience.bean.RspPaymentResult;
import com.welmeza.any.anyordergoods.convenience.bean.RspRechargeGoodResult;
import com.welmeza.any.anyordergoods.tools.GridSpacingItemDecoration;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

public class PhoneRechargeActivity extends PayBaseActivity {
    private Button[] mTabs;
    private RadioButton slow_charge;
    private RadioButton fast_charging;
    private RecyclerView recyclerview;
    private RechargeGoodAdapter rechargeGoodAdapter;
    private EditText input_phone_number;
    private Button recharge_btn;
    /**
     * Holds the tab just tapped, while currentTabIndex holds the tab on show; onTabClicked
     * compares the two to decide whether to reload the list.
     */
    private int index = 0;// 用于切换充值方式
    private int currentTabIndex = 0;// 当前选中的充值方式
    /**
     * Set by a grid click and cleared on a tab switch; the order button refuses to submit while it
     * is null, and its price feeds the pay dialog and the payment screen.
     */
    private RspRechargeGoodResult.RechargeGood chooseRechargeGood;
    private ActivityResultLauncher<RspPaymentResult.PaymentData> paymentLauncher;
    /**
     * Filled only from a successful order reply and handed unchanged to paymentLauncher in pay, so
     * pay depends on an order having succeeded first.
     */
    private RspPaymentResult.PaymentData paymentData;//下单结果，扫码支付用

    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    private ExplainPopWindow explainPopWindow;
    private String helpExplain;//帮助说明
    private TextView recharge_explain_img;//说明图标

    /**
     * One listener serves the head bar, the recharge button and the explain icon, and it branches
     * on the clicked view's id.
     */
    BaseActivity.OnSingleClickListener onClick = new BaseActivity.OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.recharge_btn:
                    // Only emptiness is checked here, so any non-empty text is sent as the mobile
                    // value.
                    if (TextUtils.isEmpty(input_phone_number.getText().toString())) {
                        showToast("请填写充值手机号");
                        return;
                    }
                    if (chooseRechargeGood == null) {
                        showToast("请先选择充值金额");
                        return;
                    }

                    RequestParams params = new RequestParams();
                    params.putParams("id", chooseRechargeGood.getId());
                    params.put("mobile", input_phone_number.getText().toString());
                    params.put("rechargeType", 0);
                    // Switching tabs clears chooseRechargeGood and the shown list, so a chosen good
                    // always comes from the list of this platformType.
                    params.put("platformType", currentTabIndex);// 0:慢充 1:快充
                    // The phone number is saved locally as soon as the request is issued, before
                    // its reply arrives, so it is stored even when the order is rejected.
                    requst(PhoneRechargeActivity.this, "https://api.shop.example/any/rest/wikeyun/order/addTelephone", RQPOST, params);
                    //充值手机号本地存储
                    mySharePreferences.saveRechargePhone(input_phone_number.getText().toString());

                    break;

                case R.id.recharge_explain_img://说明
                    // The first tap only fetches the help text, and requestResult shows the popup
                    // when the reply arrives; later taps reuse the cached text and the popup built
                    // once.
                    if (TextUtils.isEmpty(helpExplain)) {
                        RequestParams helpParams = new RequestParams();
                        requst(PhoneRechargeActivity.this, "https://api.shop.example/any/rest/wikeyun/help", RQGET, helpParams);
                    } else {
                        if (explainPopWindow == null) {
                            explainPopWindow = new ExplainPopWindow(PhoneRechargeActivity.this, helpExplain, recharge_explain_img);
                        }
                        int[] location = new int[2];
                        recharge_explain_img.getLocationOnScreen(location);
                        // The y offset subtracts the popup height so the popup sits above the
                        // icon; for example, an icon at y=800 and a popup 300 tall give y=500.
                        explainPopWindow.showAtLocation(recharge_explain_img, Gravity.NO_GRAVITY, location[0], location[1] - explainPopWindow.getHeight());
                    }

                    break;
                case R.id.top_right://充值记录
                    Intent intent = new Intent(PhoneRechargeActivity.this, PhoneRechargeRecordActivity.class);
                    // The record screen reads this extra with a default of 1.
                    intent.putExtra("from", 2);
                    startActivity(intent);
                    break;
            }
        }
    };

    //只能在oncreate中初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_recharge);
        useModule = 3;
        initHead(onClick);
        tv_head.setText("电话充值");
        top_save.setText("充值记录");

        recharge_btn = findViewById(R.id.recharge_btn);
        recharge_btn.setOnClickListener(onClick);
        recyclerview = findViewById(R.id.recyclerview);
        input_phone_number = findViewById(R.id.input_phone_number);
        recharge_explain_img = findViewById(R.id.recharge_explain_img);
        recharge_explain_img.setOnClickListener(onClick);
        initView();
        initRecyler();

        RequestParams params = new RequestParams();
        params.put("platformType", 0);// 0:慢充 1:快充
        // The first load asks for platformType 0 to match the tab that initView marks as selected.
        requst(this, "https://api.shop.example/any/rest/prepaidRefill/getFeePhoneAll", RQGET, params, false);

        // Activity result launchers must be registered before the activity reaches the started
        // state, which is why this happens in onCreate and not when paying.
        paymentLauncher = this.registerForActivityResult(new ActivityResultContract<RspPaymentResult.PaymentData, Integer>() {
            @Override
            public Intent createIntent(@NonNull Context context, RspPaymentResult.PaymentData input) {
                Intent intent = new Intent(PhoneRechargeActivity.this, CodeScanningPaymentActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("qrcode", input.getQrurl());
                intent.putExtra("id", input.getOrderId());
                // The amount is read from chooseRechargeGood at launch time, so the selection must
                // still be set when pay runs.
                intent.putExtra("money", chooseRechargeGood.getPrice().toString());
                return intent;
            }

            @Override

            public Integer parseResult(int resultCode, @Nullable Intent intent) {
                // A cancel or a missing intent yields null, and a missing "result" extra yields 0;
                // the callback acts on 1 only.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    return intent.getIntExtra("result", 0);
                }
                return null;
            }


        }, new ActivityResultCallback<Integer>() {
            @Override
            public void onActivityResult(Integer result) {
                if (result != null && result == 1) {
                    // A result of 1 resets the base state and clears the phone field; the chosen
                    // good stays selected.
                    init();
                }

            }
        });

    }

    private void initView() {
        // Array positions match the platformType values 0 and 1, so currentTabIndex can index
        // mTabs directly.
        mTabs = new Button[2];
        mTabs[0] = findViewById(R.id.btn_slow_charge);
        mTabs[1] = findViewById(R.id.btn_fast_charging);
        //默认选中慢充
        mTabs[0].setSelected(true);
    }

    /**
     * Any view id other than the two tab buttons leaves index unchanged, so nothing reloads.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_slow_charge:
                index = 0;
                break;
            case R.id.btn_fast_charging:
                index = 1;
                break;

        }
        //显示切换
        if (currentTabIndex != index) {
            // The choice, the highlight and the old list are all cleared before the request, so
            // goods from the previous tab can't be ordered while the new list loads.
            chooseRechargeGood = null;
            if (rechargeGoodAdapter != null) {
                rechargeGoodAdapter.setSelectPosition(-1);
                rechargeGoodAdapter.getData().clear();
                rechargeGoodAdapter.notifyDataSetChanged();
            }
            recharge_btn.setText("立即充值");

            RequestParams params = new RequestParams();
            params.put("platformType", index);// 0:慢充 1:快充
            requst(this, "https://api.shop.example/any/rest/prepaidRefill/getFeePhoneAll", RQGET, params);
        }
        //首先将选择器状态都去掉，然后设置当前的为选中
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    private void initRecyler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        // The adapter starts with no data, and the grid stays empty until the fee list reply
        // arrives.
        rechargeGoodAdapter = new RechargeGoodAdapter(this, R.layout.item_recharge_good, null);
        recyclerview.setAdapter(rechargeGoodAdapter);

        rechargeGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The select position drives the highlight, and notifyDataSetChanged redraws every
                // cell so the old highlight is removed.
                rechargeGoodAdapter.setSelectPosition(position);
                rechargeGoodAdapter.notifyDataSetChanged();
                chooseRechargeGood = rechargeGoodAdapter.getItem(position);
                // Puts the chosen price on the button; a tab switch puts back the plain label.
                recharge_btn.setText("\uffe5" + chooseRechargeGood.getPrice() + " 立即充值");
            }
        });
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        // Replies are matched by exact string equality, so these URLs must equal the ones passed
        // to requst.
        if (reqUrl.equals("https://api.shop.example/any/rest/prepaidRefill/getFeePhoneAll")) {
            RspRechargeGoodResult rspRechargeGoodResult = JsonParseTools.fromJsonObject(data, RspRechargeGoodResult.class);
            // The grid is replaced only when the status is 2000; any other reply leaves it as it
            // was, which is empty right after a tab switch.
            if (rspRechargeGoodResult != null && rspRechargeGoodResult.getStatus().getStatus() == 2000) {
                // Clear then set, so each reload replaces the list instead of appending to it.
                rechargeGoodAdapter.getData().clear();
                rechargeGoodAdapter.setNewData(rspRechargeGoodResult.getData());
            }
        } else if (reqUrl.equals("https://api.shop.example/any/rest/wikeyun/help")) {
            RspResult2 rspResult = JsonParseTools.fromJsonObject(data, RspResult2.class);
            if (rspResult != null && rspResult.getStatus().getStatus() == 2000) {
                // Caching the text makes later taps skip the request; because the popup is built
                // only while null, it keeps the text it was first built with.
                helpExplain = rspResult.getData().getHelp();
                if (explainPopWindow == null) {
                    explainPopWindow = new ExplainPopWindow(PhoneRechargeActivity.this, helpExplain, recharge_explain_img);
                }
                int[] location = new int[2];
                recharge_explain_img.getLocationOnScreen(location);
                explainPopWindow.showAtLocation(recharge_explain_img, Gravity.NO_GRAVITY, location[0], location[1] - explainPopWindow.getHeight());
            }
        } else if (reqUrl.equals("https://api.shop.example/any/rest/wikeyun/order/addTelephone")) {//电话充值
            RspPaymentResult rspPaymentResult = JsonParseTools.fromJsonObject(data, RspPaymentResult.class);
            if (rspPaymentResult != null) {
                if (rspPaymentResult.getStatus().getStatus() == 2000) {
                    // orderId is the inherited field that the pay dialog works from, so it is set
                    // before showPayDialog.
                    orderId = rspPaymentResult.getData().getOrderId();
                    paymentData = rspPaymentResult.getData();
                    showPayDialog(orderId, chooseRechargeGood.getPrice(), rspPaymentResult.getData().getCounteractMoney());
                } else {
                    // A status other than 2000 shows the server message, while a reply that fails
                    // to parse is ignored silently.
                    show2Dialog(rspPaymentResult.getStatus().getMessage());
                }
            }
        }
    }

    /**
     * The pay step: the order is paid on the QR cashier (aggregation pay, scanned with WeChat or Alipay).
     */
    @Override
    protected void pay(boolean useDeduction, int payType) {
        // Both arguments are ignored; the payment always goes through the QR screen with the
        // stored order data.
        paymentLauncher.launch(paymentData);
    }

    @Override
    public void init() {
        super.init();
        // Clears the phone field after the base reset so the next order starts blank.
        input_phone_number.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
