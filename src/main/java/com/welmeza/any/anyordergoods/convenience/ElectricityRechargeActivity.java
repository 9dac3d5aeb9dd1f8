/*
 * Runs an electricity-bill top-up screen: it loads the available top-up amounts into a grid and
 * collects a customer number, a region and optional user details. It then posts an order and lets
 * the user pay for it. Each request here goes out through the inherited requst method and comes
 * back through requestResult, which picks its branch by comparing the request URL string, so each
 * URL passed to requst must match its branch exactly. Once an order exists, a pay dialog picks a
 * channel, the returned order link is handed to the system with ACTION_VIEW, and a Timer polls the
 * payment status. The fields orderId, timer and pollCount are shared by the click listener, the
 * response handler, the timer thread and the main-thread handler.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.xdroid.request.utils.CLog;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.AliPayResult;
import com.welmeza.any.anyordergoods.been.RspAreaResult;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.been.RspResult2;
import com.welmeza.any.anyordergoods.convenience.adapter.RechargeGoodAdapter;
import com.welmeza.any.anyordergoods.convenience.bean.ElectricityPayData;
import com.welmeza.any.anyordergoods.convenience.bean.RspCustomerNumberResult;
import com.welmeza.any.anyordergoods.convenience.bean.RspPaymentResult;
import com.welmeza.any.anyordergoods.convenience.bean.RspRechargeGoodResult;
import com.welmeza.any.anyordergoods.convenience.bean.RspayAppChargeServiceAli;
import com.welmeza.any.anyordergoods.myview.AreaPickerView2;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.ClickEvent2;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.GridSpacingItemDecoration;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nongzi.hyzd.com.fxnz.base.AINYTools;
import nongzi.hyzd.com.fxnz.base.AreaListData;

public class ElectricityRechargeActivity extends BaseActivity {


    private RecyclerView recyclerview;
    private Button recharge_btn,choose_customer;
    private Button choose_area;
    private ActivityResultLauncher<Boolean> customerNumberLauncher;
    private EditText input_number,input_userinfo,remarks;
    private RadioGroup group;
    private RadioButton radio1,radio2;
    private TextView recharge_explain_img;
    private RechargeGoodAdapter rechargeGoodAdapter;
    /**
     * Raw JSON text of the region list, read from a bundled raw resource in onCreate; chooseArea
     * parses it on each tap and does nothing while it is null.
     */
    private String area;
    /**
     * Amount last tapped in the grid. It stays null until a tap, so the pay button refuses to go
     * on without it, and the payment contract reads its price when it builds its intent.
     */
    private RspRechargeGoodResult.RechargeGood chooseRechargeGood;
    /**
     * These start as empty strings so the pay button's empty check on province works before any
     * region is picked. Both are set either by the region picker or by a chosen saved customer
     * number.
     */
    private String province="",city="";
    private RadioButton slow_charge, fast_charging;
    private Dialog dialog;
    private AreaPickerView2 areaPickerView;
    private List<AreaListData> areaListDatas;
    private int[] areaI;
    private IWXAPI api;
    private List<ElectricityPayData> electricityPayDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header callback and the pay, customer, region and help buttons all share the one
        // onClick listener, which dispatches on view id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_recharge);
        initHead(onClick);
        tv_head.setText("电费充值");
        top_save.setText("充值记录");

        recyclerview = findViewById(R.id.recyclerview);
        recharge_btn = findViewById(R.id.recharge_btn);
        recharge_btn.setOnClickListener(onClick);
        choose_customer = findViewById(R.id.choose_customer);
        choose_customer.setOnClickListener(onClick);
        choose_area = findViewById(R.id.choose_area);
        choose_area.setOnClickListener(onClick);
        input_number = findViewById(R.id.input_number);
        group = findViewById(R.id.group);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        input_userinfo = findViewById(R.id.input_userinfo);
        remarks = findViewById(R.id.remarks);
        recharge_explain_img = findViewById(R.id.recharge_explain_img);
        recharge_explain_img.setOnClickListener(onClick);

        slow_charge = findViewById(R.id.slow_charge);
        fast_charging = findViewById(R.id.fast_charging);
        initRecyler();
        // Created here so the cancel calls in the payment branches and in onDestroy always have a
        // Timer to act on; each payment attempt replaces it with a fresh one.
        timer=new Timer();
        // Fetches the top-up amounts; the matching branch in requestResult fills the grid adapter
        // with them.
        requst(this,"http://api.service.example/any/rest/electricity/getElectricityList",RQGET,new RequestParams(),false);
        // Both launchers are registered inside onCreate because AndroidX only allows
        // registerForActivityResult before the activity is started. A returned customer fills the
        // number field and overwrites province and city, and the region button shows the two
        // joined with no separator. A null result, as on cancel, leaves everything unchanged.
        customerNumberLauncher=registerForActivityResult(new ResultContract(), new ActivityResultCallback<RspCustomerNumberResult.CustomerNumberData>() {
            @Override
            public void onActivityResult(RspCustomerNumberResult.CustomerNumberData customerNumber) {
                if(customerNumber!=null){
                    input_number.setText(customerNumber.getCardNum());
                    ElectricityRechargeActivity.this.province=customerNumber.getProvince();
                    ElectricityRechargeActivity.this.city=customerNumber.getCity();
                    choose_area.setText(province+city);
                }
            }
        });

        // Opens the scan-to-pay screen with the QR link, the order id and the selected amount's
        // price, so chooseRechargeGood must be non-null whenever this launcher is launched. The
        // result is the integer extra named result, but only when the screen returns RESULT_OK
        // with data; otherwise it is null, and only the value 1 clears the input fields.
        paymentLauncher = registerForActivityResult(new ActivityResultContract<RspPaymentResult.PaymentData, Integer>() {
            @Override
            public Intent createIntent(Context context, RspPaymentResult.PaymentData paymentData) {
                Intent intent = new Intent(ElectricityRechargeActivity.this, CodeScanningPaymentActivity.class);
                intent.putExtra("from",1);
                intent.putExtra("qrcode",paymentData.getQrurl());
                intent.putExtra("id",paymentData.getOrderId());
                intent.putExtra("money",chooseRechargeGood.getPrice().toString());
                return intent;
            }

            @Override
            public Integer parseResult(int resultCode, @Nullable Intent intent) {
                if(resultCode==RESULT_OK&&intent!=null){
                    return intent.getIntExtra("result",0);
                }else {
                    return null;
                }
            }
        }, new ActivityResultCallback<Integer>() {
            @Override
            public void onActivityResult(Integer result) {
                if(result!=null&&result==1){
                    init();

                }
            }
        });

       area= AINYTools.getFromRaw(this, R.raw.area);



    }

    /**
     * Sets up a three-column grid; the adapter starts with no data and is filled once the amount
     * list arrives.
     */
    private void initRecyler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        rechargeGoodAdapter = new RechargeGoodAdapter(this,R.layout.item_recharge_good,null);
        recyclerview.setAdapter(rechargeGoodAdapter);
        rechargeGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped cell and refreshes the whole grid so the previous selection is
                // redrawn unselected. It then remembers the item and puts its price on the pay
                // button; a price of 50 gives "￥50 立即缴费".
                rechargeGoodAdapter.setSelectPosition(position);
                rechargeGoodAdapter.notifyDataSetChanged();
                chooseRechargeGood = rechargeGoodAdapter.getItem(position);
                recharge_btn.setText("￥"+chooseRechargeGood.getPrice()+" 立即缴费");
            }
        });
    }

    /**
     * Never reused after cancel, only replaced, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private Timer timer;

    /**
     * Set from the order-creation response and read by the polling task on the timer thread; a new
     * order overwrites it, so polling follows the latest order.
     */
    private String orderId;
    private ActivityResultLauncher<RspPaymentResult.PaymentData> paymentLauncher;
    // 支付宝支付结果消息标识
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Asks the server for payment data for an order. A way of 2 goes to the first channel endpoint
     * and any other value goes to the second. Both responses carry an order link that
     * requestResult opens before it starts polling.
     */
    private void verificationPay(int way,String orderId){
        RequestParams requestParams = new RequestParams();
        requestParams.putParams("orderId",orderId);
        requestParams.put("type",1);
        if(way==2){
            requst(this,"https://api.service.example/any/rest/wikeyun/pay/bestpay_ali",RQGET1,requestParams,false);
        }else {
            requst(this,"https://api.service.example/any/rest/wikeyun/pay/wx",RQGET1,requestParams,false);
        }

    }

    /**
     * The Boolean true reaches the customer list screen through ResultContract as the intent extra
     * "b".
     */
    private void chooseCustomer() {
        customerNumberLauncher.launch(true);
    }

    //    轮询次数计数
    private int pollCount=0;
    /**
     * Built while the activity is constructed, so it runs on the main thread; dialogs triggered by
     * the timer thread go through it. Message 0 comes from the fifth timer run and asks whether to
     * keep waiting.
     */
    private Handler handler=new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what==0){
                DlgFactory dlgFactory = new DlgFactory();
                DialogInfo dialogInfo = new DialogInfo();
                dialogInfo.ctx = ElectricityRechargeActivity.this;
                dialogInfo.rightText = "继续等待";
                dialogInfo.leftText = "取消";
                dialogInfo.contentText = "支付等待时间过长！是否要继续等待？";
                dialogInfo.rightListener = new ClickEvent() {
                    @Override
                    public void click() {
                        // Resetting the count keeps the timer running; four more status queries
                        // follow before the count reaches 5 again and this dialog returns.
                        pollCount=0;
                    }
                };
                dialogInfo.leftListener = new ClickEvent() {
                    @Override
                    public void click() {
                        // Cancelling first stops any further status queries before the screen
                        // closes.
                        if(timer!=null){
                            timer.cancel();
                        }
                        finish();
                    }
                };
                dlgFactory.displayDlg(dialogInfo);

            }

            // Returning false lets the Handler also pass the message to its own handleMessage,
            // which does nothing here.
            return false;
        }
    });


    /**
     * Guards taps through OnSingleClickListener and picks the action by view id.
     */
    OnSingleClickListener onClick = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.top_right:
                    Intent intent = new Intent(ElectricityRechargeActivity.this, RechargeRecordActivity.class);
                    intent.putExtra("from",1);
                    startActivity(intent);
                    break;

                case R.id.choose_customer:
                    chooseCustomer();
                    break;
                case R.id.choose_area:
                    chooseArea();
                    break;
                case R.id.recharge_btn:
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // customer number, then region (only province is checked), then amount, then
                    // user details but only when radio2 is selected.
                    if(TextUtils.isEmpty(input_number.getText().toString())){
                        showToast("请填写客户编号");
                        return;
                    }
                    if(TextUtils.isEmpty(province)){
                        showToast("请先选择区域");
                        return;
                    }
                    if(chooseRechargeGood==null){
                        showToast("请先选择充值金额");
                        return;
                    }
                    if(radio2.isChecked()&&TextUtils.isEmpty(input_userinfo.getText().toString().trim())){
                        showToast("请填写用户信息");
                        return;
                    }
                    // Opens the progress indicator; the order-creation branch of requestResult
                    // closes it first thing.
                    prgProccessor.sendEmptyMessage(OPEN_FLG15);
                    RequestParams requestParams = new RequestParams();
                    requestParams.putParams("id",chooseRechargeGood.getId());
                    requestParams.put("province",province);
                    requestParams.put("city",city);
                    requestParams.put("cardNum",input_number.getText().toString());
                    // radio1 sends type "0" without user details; otherwise the request sends type
                    // "1" plus the userExt text that the check above required.
                    if(radio1.isChecked()){
                        requestParams.put("type","0");
                    }else {
                        requestParams.put("type","1");
                        requestParams.put("userExt",input_userinfo.getText().toString());
                    }
                    requestParams.put("remark",remarks.getText().toString());
                    // rechargeType is 0 when slow_charge is checked and 1 in every other case,
                    // including when neither button is checked.
                    if(slow_charge.isChecked()){
                        requestParams.put("rechargeType",0);
                    }else {
                        requestParams.put("rechargeType",1);
                    }
                    requst(ElectricityRechargeActivity.this,"http://api.service.example/any/rest/wikeyun/order/addElectric",RQPOST,requestParams);
                    break;
                case R.id.recharge_explain_img:
                    // The help text is fetched only while nothing is cached. The help branch of
                    // requestResult stores it and shows the popup, and later taps use the cache
                    // without a request.
                    if(TextUtils.isEmpty(helpExplain)){
                        RequestParams params = new RequestParams();
                        requst(ElectricityRechargeActivity.this,"http://api.service.example/any/rest/wikeyun/help",RQGET,params);
                    }else {
                        // The popup is built once with the text known at that moment and reused
                        // after that.
                        if(explainPopWindow==null){
                            explainPopWindow = new ExplainPopWindow<>(ElectricityRechargeActivity.this,helpExplain,recharge_explain_img);
                        }
                        int[] viewlocation = new int[2];
                        recharge_explain_img.getLocationOnScreen(viewlocation);
                        // Places the popup so that its bottom edge sits at the icon's top. An icon
                        // at screen y 900 with a popup height of 300 gives a y of 600.
                        explainPopWindow.showAtLocation(recharge_explain_img,Gravity.NO_GRAVITY,viewlocation[0],viewlocation[1]-explainPopWindow.getHeight());
                    }

                    break;


            }
        }
    };

    @Override
    protected void requestResult(String reqUrl, String reqResult, boolean IsLoadingMore) {
        super.requestResult(reqUrl, reqResult, IsLoadingMore);
        // Each branch parses the body into its own response class and treats status 2000 as
        // success; a body that parses to null is ignored.
        if(reqUrl.equals("http://api.service.example/any/rest/electricity/getElectricityList")){
            RspRechargeGoodResult rspRechargeGoodResult = JsonParseTools.fromJsonObject(reqResult, RspRechargeGoodResult.class);
            if(rspRechargeGoodResult!=null){
                if(rspRechargeGoodResult.getStatus().getStatus()==2000){

                    // Clearing the backing list before adding makes a new response replace the
                    // shown amounts instead of appending to them.
                    rechargeGoodAdapter.getData().clear();
                    rechargeGoodAdapter.addData(rspRechargeGoodResult.getData());
                }
            }
        }else if (reqUrl.equals("https://api.service.example/any/rest/wikeyun/pay/bestpay_ali")){
            RspayAppChargeServiceAli appChargeServiceAli = JsonParseTools.fromJsonObject(reqResult, RspayAppChargeServiceAli.class);
            if(appChargeServiceAli!=null){
                if(appChargeServiceAli.getStatus().getStatus()==2000){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The server's order link is handed to the system so another app can take the
                    // payment, while this screen stays behind and polls.
                    intent.setData(Uri.parse(appChargeServiceAli.getData().getOrderInfo()));

                    startActivity(intent);
                    timer.cancel();// 再次支付时换新的定时器（已取消的定时器不能再排任务），重新计数
                    timer = new Timer();
                    pollCount = 0;
// 创建一个新的定时任务，并在10秒后开始执行，然后每隔5秒执行一次任务。
                    timer.schedule(new TimerTask() {
                        // Runs on the timer thread, first after 10 seconds and then every 5
                        // seconds. Runs 1 to 4, at 10, 15, 20 and 25 seconds, each post a status
                        // query to the main thread. Run 5, at 30 seconds, sends message 0 instead
                        // to ask the user. Only the exact value 5 takes that path, so runs 6
                        // onward send queries again.
                        public void run() {
                            pollCount++;
                            if(pollCount==5){
                                Message msg = Message.obtain();
                                msg.what=0;
                                handler.sendMessage(msg);
                                return;
                            }
                            // Built on each run so the query uses whatever orderId holds at that
                            // moment.
                            RequestParams requestParams = new RequestParams();
                            requestParams.putParams("orderId",orderId);
                            requestParams.putParams("payType",3);
                            handler.post(() -> requst(ElectricityRechargeActivity.this,"https://api.service.example/any/rest/youduoduo/getOrderPayQuery",RQGET1,requestParams));// 定时器线程里的请求交给主线程发
                        }
                    }, 10000, 5000);
                }
            }
        }else if (reqUrl.equals("https://api.service.example/any/rest/wikeyun/pay/wx")){
            RspayAppChargeServiceAli wxChargeService = JsonParseTools.fromJsonObject(reqResult, RspayAppChargeServiceAli.class);
            if(wxChargeService!=null){
                if(wxChargeService.getStatus().getStatus()==2000){
                    // Unlike the first channel, this branch checks the data object for null before
                    // opening the link and shows the server message when the status is not 2000.
                    if(wxChargeService.getData()!=null){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(wxChargeService.getData().getOrderInfo()));

                        startActivity(intent);
                        timer.cancel();// 再次支付时换新的定时器（已取消的定时器不能再排任务），重新计数
                        timer = new Timer();
                        pollCount = 0;
// 创建一个新的定时任务，并在10秒后开始执行，然后每隔5秒执行一次任务。
                        timer.schedule(new TimerTask() {
                            public void run() {
                                pollCount++;
                                if(pollCount==5){
                                    Message msg = Message.obtain();
                                    msg.what=0;
                                    handler.sendMessage(msg);
                                    return;
                                }
                                RequestParams requestParams = new RequestParams();
                                requestParams.putParams("orderId",orderId);
                                requestParams.putParams("payType",3);
                                handler.post(() -> requst(ElectricityRechargeActivity.this,"https://api.service.example/any/rest/youduoduo/getOrderPayQuery",RQGET1,requestParams));// 定时器线程里的请求交给主线程发
                            }
                        }, 10000, 5000);
                    }
                }else {
                    Toast.makeText(this,wxChargeService.getStatus().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }else if (reqUrl.equals("http://api.service.example/any/rest/wikeyun/order/addElectric")){
            // The progress indicator is closed before parsing, so it also closes when the body
            // fails to parse.
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            RspPaymentResult rspPaymentResult = JsonParseTools.fromJsonObject(reqResult, RspPaymentResult.class);
            if(rspPaymentResult!=null){
                if(rspPaymentResult.getStatus().getStatus()==2000){
                    // Kept in the field because the polling task reads orderId rather than this
                    // response.
                    orderId=rspPaymentResult.getData().getOrderId();
                    PayDialog payDialog = new PayDialog(this,"");
                    payDialog.show();
                    payDialog.setClickEvent(new ClickEvent2() {
                        @Override
                        public void click() {

                        }

                        @Override
                        public void click(int way) {
                            // Only the channel callback does anything; the plain click overload is
                            // empty.
                            verificationPay(way,rspPaymentResult.getData().getOrderId());
                        }
                    });
                }else {
                    // On a non-2000 status the server's message is shown and no order id is
                    // stored, so no payment can start.
                    show2Dialog(rspPaymentResult.getStatus().getMessage());
                }
            }
        }else if (reqUrl.equals("http://api.service.example/any/rest/wikeyun/help")){
            RspResult2 rspResult2 = JsonParseTools.fromJsonObject(reqResult, RspResult2.class);
            if(rspResult2!=null){
                if(rspResult2.getStatus().getStatus()==2000){
                    // Cached so that later taps on the help icon skip the request.
                    helpExplain=rspResult2.getData().getHelp();
                    if(explainPopWindow==null){
                        explainPopWindow = new ExplainPopWindow<>(ElectricityRechargeActivity.this,helpExplain,recharge_explain_img);
                    }
                    int[] viewlocation = new int[2];
                    recharge_explain_img.getLocationOnScreen(viewlocation);
                    explainPopWindow.showAtLocation(recharge_explain_img,Gravity.NO_GRAVITY,viewlocation[0],viewlocation[1]-explainPopWindow.getHeight());
                }
            }
        }else if (reqUrl.equals("https://api.service.example/any/rest/youduoduo/getOrderPayQuery")){
            RspResult rspResult = JsonParseTools.fromJsonObject(reqResult, RspResult.class);
            if(rspResult !=null){
                // Status 2000 means paid: polling stops, and confirming the dialog clears the
                // inputs through init. Status 2400 does nothing, so the timer keeps polling.
                // Status 2500 stops polling and shows a fixed failure message. Any other status
                // stops polling and shows the server's message.
                if(rspResult.getStatus().getStatus()==2000){
                    if(timer!=null){
                        timer.cancel();
                    }
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = ElectricityRechargeActivity.this;
                    dialogInfo.rightText = "确定";
                    dialogInfo.contentText = "充值电费72小时内到账。";
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            init();
                        }
                    };
                    dlgFactory.displayDlg3(dialogInfo);
                }else if(rspResult.getStatus().getStatus()==2400){

                }else if (rspResult.getStatus().getStatus()==2500){
                    if(timer!=null){
                        timer.cancel();
                    }
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = ElectricityRechargeActivity.this;
                    dialogInfo.rightText = "确定";
                    dialogInfo.contentText = "订单支付失败";
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            if(timer!=null){
                                timer.cancel();
                            }
                        }
                    };
                    dlgFactory.displayDlg2(dialogInfo);
                }else {
                    if(timer!=null){
                        timer.cancel();
                    }
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = ElectricityRechargeActivity.this;
                    dialogInfo.rightText ="确定";
                    dialogInfo.contentText = rspResult.getStatus().getMessage();
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            if(timer!=null){
                                timer.cancel();
                            }
                        }
                    };
                    dlgFactory.displayDlg2(dialogInfo);
                }
            }
        }

    }
    /**
     * Launches the customer-number list with a Boolean extra and returns the chosen entry; being
     * static, it holds no reference to the activity.
     */
    static class ResultContract extends ActivityResultContract<Boolean, RspCustomerNumberResult.CustomerNumberData> {
        @Override
        public Intent createIntent(Context context, Boolean input) {
            Intent intent = new Intent(context, CustomerNumberActivity.class);
            intent.putExtra("b",input);
            return intent;
        }

        @Override
        public RspCustomerNumberResult.CustomerNumberData parseResult(int resultCode, Intent intent) {
            // 处理返回的结果
            if (resultCode == RESULT_OK) {
                // The chosen customer comes back as a Serializable extra. Any result code other
                // than RESULT_OK gives null, which the callback ignores.
                return ((RspCustomerNumberResult.CustomerNumberData)intent.getSerializableExtra("customerNumber"));
            }
            return null;
        }
    }

    /**
     * 解析支付结果
     */
    private Handler mHandler1 = new Handler() {
        // Handles SDK_PAY_FLAG messages whose obj is a map of SDK result strings, wrapping it in
        // AliPayResult to read the status.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AliPayResult payResult = new AliPayResult((Map<String,String>) msg.obj);
                    String resultInfo = payResult.getResult()	;	// 同步返回需要验证的信息
                    CLog.i("Pay", "Pay:"+resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it shows the same arrival notice as a successful status
                        // query, and it clears the inputs when the user confirms.
                        DlgFactory dlgFactory = new DlgFactory();
                        DialogInfo dialogInfo = new DialogInfo();
                        dialogInfo.ctx = ElectricityRechargeActivity.this;
                        dialogInfo.rightText = "确定";
                        dialogInfo.contentText = "充值电费72小时到账。";
                        dialogInfo.rightListener = new ClickEvent() {
                            @Override
                            public void click() {
                                init();
                            }
                        };
                        dlgFactory.displayDlg3(dialogInfo);
                    } else {
                        // 判断resultStatus 为"6001"则代表支付取消，其余视为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(ElectricityRechargeActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ElectricityRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        };
    };

    //   初始化
    private void init(){
        // Clears only the customer number and user details. Region, chosen amount, remarks and
        // radio selections stay, so the next top-up can reuse them.
        input_number.setText("");
        input_userinfo.setText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling so that no status request or dialog is issued after the activity is
        // destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }

    /**
     * Created on the first help tap that has text, then reused.
     */
    private ExplainPopWindow explainPopWindow;
    private String helpExplain;

    @SuppressLint("SetTextI18n")
    private void chooseArea() {
        if(area!=null){
            // The raw JSON is parsed and a new picker is built on each tap, replacing the previous
            // picker.
            RspAreaResult areaResult = JsonParseTools.fromJsonObject(area, RspAreaResult.class);
            areaListDatas = areaResult.getData();
            areaPickerView = new AreaPickerView2(this,R.style.DialogTheme,areaListDatas,"选择区域");
            areaPickerView.setAreaPickerViewCallback(new AreaPickerView2.AreaPickerViewCallback() {
                @Override
                public void callback(int... position) {

                }
                @Override
                public void callbackArea(AreaListData provinceArea, AreaListData cityArea, AreaListData countyArea) {
                    // A missing level becomes an empty string, and an empty province then blocks
                    // the pay button.
                    province = provinceArea!=null?provinceArea.getName() : "";
                    city = cityArea!=null?cityArea.getName() : "";

                    // Shows the city when there is one and otherwise the province; a pick with a
                    // province and no city shows just the province name.
                    if (!TextUtils.isEmpty(city)){
                        choose_area.setText(city);
                    }else {
                        choose_area.setText(province);
                    }
                }
            });
            areaPickerView.setSelect(areaI);
            areaPickerView.show();
        }
    }
}
