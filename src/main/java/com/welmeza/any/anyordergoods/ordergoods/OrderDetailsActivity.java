/*
 * Shows one order's details and lets the user act on it: cancel, delete, pay through Alipay or
 * WeChat, confirm receipt, view logistics or buy again. onCreate binds the views, requests the
 * order named by the "orderId" intent extra, and registers a receiver for WeChat pay results.
 * Every server reply comes back through requestResult, which picks a branch by comparing the
 * request URL string. orderDetail turns the order state into the two button labels, and the click
 * listeners choose their action by reading those labels back, so the label text is the state
 * shared between rendering and handling. Payment starts from a bottom sheet (dialog) whose mode
 * label is set by a second picker sheet (dialog1). Alipay results return through zfbHandler and
 * WeChat results through PayReceiver, and on success both paths call the server again before the
 * screen closes.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.utils.CLog;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.AliPayResult;
import com.welmeza.any.anyordergoods.been.AliPaySuccessorFailureResult;
import com.welmeza.any.anyordergoods.been.OrderDetailsResult;
import com.welmeza.any.anyordergoods.been.PayInfoBean;
import com.welmeza.any.anyordergoods.been.RspPayData;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.been.RspResult3;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.Map;

import nongzi.hyzd.com.fxnz.base.DateTools;

/**
 * 订单详情页
 */
public class OrderDetailsActivity extends BasicActivity{
    /**
     * Read once from the intent in onCreate and sent as the "orderId" parameter of every request
     * this screen makes. PayReceiver checks it for emptiness before querying WeChat payment
     * status.
     */
    private String orderId;
    /**
     * All but order_tv_choicemode are bound in initView. order_tv_choicemode lives inside the pay
     * sheet and is assigned only when showBottomDialog inflates that sheet.
     */
    private TextView order_details_state1,order_details_state2,order_details_servicepointphone,order_details_nameandphone,
                     order_details_address,order_details_orderid,order_details_createorderdate,order_details_paytype,
                     order_details_paydate,order_details_saletotalprices,order_details_operation1,order_details_operation2,
                     order_tv_choicemode;

    /**
     * Row holding both action buttons; orderDetail hides it for state 1, so neither button can be
     * tapped there.
     */
    private LinearLayout order_details_ll_operation;

    /**
     * Replaced by every getOrderInfo reply, even before its status is checked, and read later by
     * orderDetail and by the "再次购买" and "付款" handlers.
     */
    private OrderDetailsResult orderDetailsResult;
    /**
     * dialog is the pay sheet and dialog1 the pay-mode picker. Each is re-created on every open,
     * so these fields point at the most recent one. The picker writes to the pay sheet only while
     * dialog is showing, and the payment-success branches dismiss dialog before finishing.
     */
    Dialog dialog,dialog1;

    /**
     * Value of Message.what used to tag an Alipay result posted from the worker thread; zfbHandler
     * handles only this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in onCreate and used in the sendWeiXinPay branch to hand a PayReq to WeChat.
     */
    private IWXAPI api;
    /**
     * Registered in onCreate through registerMessageReceiver and unregistered in onDestroy, so
     * this screen only hears pay results while it exists.
     */
    private PayReceiver mPayReceiver;
    /**
     * Broadcast action that PayReceiver filters on. A sender must use exactly this action and put
     * an int extra named "code" for the result to be handled.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.welmeza.any.anyordergoods.PAYRESULT_RECEIVED_ACTION";

    /**
     * initView has to run before the listeners are attached, because they dereference the bound
     * buttons. refresh only starts the request; the buttons show their real labels once the reply
     * reaches orderDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        initView();
        initHead(null);
        tv_head.setText("订单详情");
        // If the extra is absent this is null, and it is sent as is to each endpoint.
        orderId = getIntent().getStringExtra("orderId");
        refresh(orderId);
        // Created with a null app id and then registered with one. Registration must happen before
        // sendReq is used in requestResult.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registered here so WeChat result broadcasts reach PayReceiver while the page is alive.
        registerMessageReceiver();
        // The first button has two behaviours chosen by its label. "取消订单" (state 0) asks for
        // confirmation and cancels. Any other label opens logistics, and states 2 to 5 set "查看物流".
        // In states 6 and 7 the button is invisible.
        order_details_operation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order_details_operation1.getText().toString().trim().equals("取消订单")){
                    DlgFactory orderDls=new DlgFactory();
                    DialogInfo orderDi = new DialogInfo();
                    orderDi.ctx = OrderDetailsActivity.this;
                    orderDi.contentText = "是否要取消该订单吗？";
                    orderDi.rightText = "是";
                    orderDi.leftText = "否";
                    orderDi.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            RequestParams param = new RequestParams();
                            param.putParams("orderId", orderId);
                            // PUT to the cancel endpoint. The reply is handled in the
                            // updateOrderCancel branch of requestResult, which on status 2000 sets
                            // RESULT_OK and finishes.
                            requst(OrderDetailsActivity.this, "http://api.orders.example/any/rest/order/updateOrderCancel", RequestWrap.RQPUT, param, false);

                        }
                    };
                    orderDi.leftListener = new ClickEvent() {
                        @Override
                        public void click() {
                        }
                    };
                    orderDls.displayDlg(orderDi);

                }else{
                    // Any label other than "取消订单" lands here and passes the same orderId on to the
                    // logistics screen.
                    Intent intent=new Intent(OrderDetailsActivity.this,LogisticsInfoActivity.class);
                    intent.putExtra("orderId",orderId);
                    CLog.e("orderId",orderId);
                    startActivity(intent);
                }
            }
        });
        // The second button switches on its trimmed label as set by orderDetail. A label that
        // matches no case does nothing, and before the first reply arrives the label is whatever
        // the layout holds.
        order_details_operation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (order_details_operation2.getText().toString().trim()){
                    case "删除订单":
                        DlgFactory factory = new DlgFactory();
                        DialogInfo di = new DialogInfo();
                        di.ctx = OrderDetailsActivity.this;
                        di.contentText = "确定要删除该订单吗？";
                        di.rightText = "确定";
                        di.leftText = "取消";
                        di.rightListener = new ClickEvent() {
                            @Override
                            public void click() {
                                RequestParams param = new RequestParams();
                                param.putParams("orderId", orderId);
                                // PUT to the remove endpoint; handled in the updateOrderRemove
                                // branch, which finishes with RESULT_OK on status 2000.
                                requst(OrderDetailsActivity.this, "http://api.orders.example/any/rest/order/updateOrderRemove", RequestWrap.RQPUT, param, false);
                            }
                        };
                        di.leftListener = new ClickEvent() {
                            @Override
                            public void click() {

                            }
                        };
                        factory.displayDlg(di);
                        break;
                    case "再次购买":
                        Intent intent=new Intent(OrderDetailsActivity.this,OrderGoodsDetailsActivity.class);
                        // Reads goodsId from the last detail reply so the goods page opens on the
                        // same product.
                        intent.putExtra("goodsId",orderDetailsResult.getData().getGoodsId());
                        startActivity(intent);
                        break;
                    case "付款":
                        // Passes total, unit price and quantity into the pay sheet, along with the
                        // orderId that the pay requests will carry.
                        showBottomDialog(orderDetailsResult.getData().getSaleTotalPrices(),
                                orderDetailsResult.getData().getSalePrice(),
                                orderDetailsResult.getData().getSaleNum(),orderId);
                        break;
                    case "确认收货":
                        // Opens a centered confirmation dialog. The signing request is sent only
                        // if the user taps its confirm button.
                        showConfirmDialog(orderId);
                        break;
                }

            }
        });
    }
    /**
     * 初始化视图
     */
    private void initView(){
        order_details_state1 = findViewById(R.id.order_details_state1);
        order_details_state2 = findViewById(R.id.order_details_state2);
        order_details_servicepointphone = findViewById(R.id.order_details_servicepointphone);
        order_details_nameandphone = findViewById(R.id.order_details_nameandphone);
        order_details_address = findViewById(R.id.order_details_address);
        order_details_orderid = findViewById(R.id.order_details_orderid);
        order_details_createorderdate = findViewById(R.id.order_details_createorderdate);
        order_details_paytype = findViewById(R.id.order_details_paytype);
        order_details_paydate = findViewById(R.id.order_details_paydate);
        order_details_saletotalprices = findViewById(R.id.order_details_saletotalprices);
        order_details_operation1 = findViewById(R.id.order_details_operation1);
        order_details_operation2 = findViewById(R.id.order_details_operation2);
        order_details_ll_operation = findViewById(R.id.order_details_ll_operation);

    }
    /**
     * 刷新
     */
    private void refresh(String orderId){
        RequestParams params=new RequestParams();
        params.putParams("orderId",orderId);
        requst(this,"http://api.orders.example/any/rest/order/getOrderInfo", RequestWrap.RQGET_NOCACHE,params,false);
    }

    /**
     * 底部的dialog
     */
    private void showBottomDialog(final double saleTotalPrices, double salePrice, double saleNum, final String orderId) {
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.order_pay_dialog, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        //设置窗口的大小，必须放在setContentView之后才有效
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // Listeners are attached after show; the views already exist in the inflated layout, so
        // clicks are still wired before the user can tap.
        dialog.show();
        ImageView order_pay_dialog_close= view.findViewById(R.id.order_pay_dialog_close);
        TextView order_pay_dialog_unitprice= view.findViewById(R.id.order_pay_dialog_unitprice);
        TextView order_pay_dialog_count= view.findViewById(R.id.order_pay_dialog_count);
        TextView order_pay_dialog_total= view.findViewById(R.id.order_pay_dialog_total);
        // Stored in the field so the picker sheet, created later, can write the chosen mode into
        // this label.
        order_tv_choicemode= view.findViewById(R.id.order_tv_choicemode);
        Button order_pay_immediately= view.findViewById(R.id.order_pay_immediately);

        order_pay_dialog_unitprice.setText("商品单价："+salePrice);
        order_pay_dialog_count.setText("数量："+saleNum);
        order_pay_dialog_total.setText("总额："+saleTotalPrices);

        order_pay_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The endpoint is chosen from the mode label's exact text, which the picker sets. The
        // sheet stays open while the request runs and is dismissed by the success branches in
        // requestResult.
        order_pay_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestParams params=new RequestParams();
                params.putParams("orderId",orderId);
                switch (order_tv_choicemode.getText().toString().trim()){
                    case "微信":
                        requst(OrderDetailsActivity.this,"https://api.orders.example/any/rest/order/peasant/sendWeiXinPay",RequestWrap.RQGET_NOCACHE,params,false);
                        break;
                    case "支付宝":
                        requst(OrderDetailsActivity.this,"https://api.orders.example/any/rest/order/peasant/sendAlipayPay",RequestWrap.RQGET_NOCACHE,params,false);

                        break;
                    default:
                        // Reached whenever the label holds anything other than the two mode names,
                        // such as before the user has picked a mode.
                        Toast.makeText(OrderDetailsActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // Tapping the mode label stacks the picker sheet on top of the pay sheet.
        order_tv_choicemode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomChoicePayModeDialog();
            }
        });

    }
    /**
     * 底部的dialog(选择支付方式)
     */
    private void showBottomChoicePayModeDialog() {
        dialog1 = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.choice_paymode, null);
        dialog1.setContentView(view);

        Window window = dialog1.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        //设置窗口的大小，必须放在setContentView之后才有效
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog1.show();
        ImageView choice_paymode_back= view.findViewById(R.id.choice_paymode_back);
        LinearLayout choice_paymode_wxpay= view.findViewById(R.id.choice_paymode_wxpay);
        LinearLayout choice_paymode_zfbpay= view.findViewById(R.id.choice_paymode_zfbpay);

        choice_paymode_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        choice_paymode_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only from the pay sheet, so dialog is set here. The label is
                // written only while the pay sheet is still showing, and the picker closes either
                // way.
                if(dialog.isShowing()){
                    order_tv_choicemode.setText("微信");
                }
                dialog1.dismiss();
            }
        });

        choice_paymode_zfbpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog.isShowing()){
                    // Same rule as the WeChat choice, writing the text that the pay button's
                    // switch matches for Alipay.
                    order_tv_choicemode.setText("支付宝");
                }
                dialog1.dismiss();
            }
        });

    }
    /**
     * 确认收货的dialog
     */
    private void showConfirmDialog(final String orderId) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.confirm_order_signfor, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Screen metrics size the dialog: on a screen 1080 pixels wide, the width becomes
        // (int)(1080*0.6) = 648 pixels.
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics metrics=new DisplayMetrics();
        d.getMetrics(metrics);
        // metrics.widthPixels 获取屏幕的宽
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams((int)(metrics.widthPixels*0.6), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The second setContentView replaces the first so the view is attached with the 60% width
        // params.
        dialog.setContentView(view, params);
        dialog.show();
        TextView confirm_order_signfor_cancel= view.findViewById(R.id.confirm_order_signfor_cancel);
        TextView confirm_order_signfor_sure= view.findViewById(R.id.confirm_order_signfor_sure);
        confirm_order_signfor_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm_order_signfor_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the signing PUT and closes the dialog without waiting. The
                // customerSignForOrder branch refreshes the details on status 2000.
                RequestParams params = new RequestParams();
                params.putParams("orderId", orderId);
                requst(OrderDetailsActivity.this, "http://api.orders.example/any/rest/order/customerSignForOrder", RequestWrap.RQPUT, params, false);
                dialog.dismiss();
            }
        });
    }

    /**
     * Created during construction on the main thread, so it handles messages on the main looper.
     * This lets the Alipay worker thread hand its result back to a place where toasts and requests
     * can run.
     */
    private Handler zfbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                    CLog.i("Pay", "Pay:"+aliPayResult.getResult());
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    if (TextUtils.equals(resultStatus, "9000")) {
                        //通知服务器支付成功
                        RequestParams params=new RequestParams();
                        params.putParams("orderId", orderId);
                        // Notifies the server by POST. The reply is handled in the
                        // alipayPaySuccess branch, which shows the success dialog and closes the
                        // screen.
                        requst(OrderDetailsActivity.this,"https://api.orders.example/any/rest/order/peasant/alipayPaySuccess",RequestWrap.RQPOST,params,false);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // "支付取消"
                        Toast.makeText(OrderDetailsActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    }else{
                        // "支付失败"
                        Toast.makeText(OrderDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 注销广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mPayReceiver);
    }

    /**
     * 注册广播
     */
    public void registerMessageReceiver() {
        mPayReceiver = new PayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mPayReceiver, filter);
    }


    //监听、接收返回的支付结果
    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                // getIntExtra defaults to 0, so a broadcast with no "code" extra takes the success
                // branch. That branch does not treat the broadcast as final: it asks the server
                // through isWeiXinPaySuccess, and it skips the request when orderId is empty.
                int code = intent.getIntExtra("code", 0);
                if (code == 0) {//成功
                    if(!TextUtils.isEmpty(orderId)){
                        RequestParams params = new RequestParams();
                        params.putParams("orderId", orderId);
                        requst(OrderDetailsActivity.this, "https://api.orders.example/any/rest/order/peasant/isWeiXinPaySuccess", RequestWrap.RQGET_NOCACHE, params, false);
                    }
                } else if (code == -1) {//错误
                    // Code -1 shows a prompt whose text is the pay_result_callback_msg string
                    // resource formatted with the code. Its confirm handler does nothing beyond
                    // what DlgFactory does.
                    DlgFactory orderDetailsDlg = new DlgFactory();
                    DialogInfo orderDetailsDi = new DialogInfo();
                    orderDetailsDi.ctx = OrderDetailsActivity.this;
                    orderDetailsDi.titleText = "提示";
                    orderDetailsDi.rightText = "确定";
                    orderDetailsDi.leftText = "取消";
                    orderDetailsDi.contentText = OrderDetailsActivity.this.getString(R.string.pay_result_callback_msg, String.valueOf(code));
                    orderDetailsDi.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                        }
                    };
                    orderDetailsDlg.displayDlg1(orderDetailsDi);

                } else {//取消
                    // Every code other than 0 and -1 is reported as a cancelled payment.
                    DlgFactory orderDetailsDlg = new DlgFactory();
                    DialogInfo orderDetailsDi = new DialogInfo();
                    orderDetailsDi.ctx = OrderDetailsActivity.this;
                    orderDetailsDi.titleText = "提示";
                    orderDetailsDi.rightText = "确定";
                    orderDetailsDi.leftText = "取消";
                    orderDetailsDi.contentText = "支付已取消";
                    orderDetailsDi.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                        }
                    };
                    orderDetailsDlg.displayDlg1(orderDetailsDi);
                }
            }
        }
    }

    /**
     * 获取数据
     */
    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        if (reqUrl.equals("http://api.orders.example/any/rest/order/getOrderInfo")) {//订单详情
            // Assigned before the check, so a failed or unparsable reply replaces the previous
            // result, while the screen keeps its old contents because orderDetail is not called.
            orderDetailsResult = JsonParseTools.fromJsonObject(data, OrderDetailsResult.class);
            if (orderDetailsResult != null && orderDetailsResult.getStatus().getStatus() == 2000) {
                orderDetail();
            }
        }else if (reqUrl.equals("http://api.orders.example/any/rest/order/updateOrderCancel")){//取消订单
            RspResult result = JsonParseTools.fromJsonObject(data, RspResult.class);
            if(result!=null) {
                if(result.getStatus().getStatus()==2000){
                    Toast.makeText(this, "取消订单成功", Toast.LENGTH_SHORT).show();
                    // Reports RESULT_OK to an activity that started this one for a result, then
                    // closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(this, "取消订单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (reqUrl.equals("http://api.orders.example/any/rest/order/updateOrderRemove")){//删除订单
            RspResult result = JsonParseTools.fromJsonObject(data, RspResult.class);
            if(result!=null) {
                if(result.getStatus().getStatus()==2000){
                    Toast.makeText(this, "删除订单成功", Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(this, "删除订单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (reqUrl.equals("https://api.orders.example/any/rest/order/peasant/sendAlipayPay")){//支付宝支付
            // Final because the worker Runnable below reads it after this method returns.
            final PayInfoBean rspResult = JsonParseTools.fromJsonObject(data, PayInfoBean.class);
            if(rspResult!=null){
                if(rspResult.getStatus().getStatus()==2000){
                    // 用服务器返回的orderString调起支付宝SDK支付
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask aliPay = new PayTask(OrderDetailsActivity.this);
                            Map<String, String> result =aliPay.payV2(rspResult.getData().getOrderString(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Tags the map with SDK_PAY_FLAG so zfbHandler's switch picks it up on
                            // the main thread.
                            zfbHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }else if (reqUrl.equals("https://api.orders.example/any/rest/order/peasant/sendWeiXinPay")){//微信支付
            RspPayData rspPayData = JsonParseTools.fromJsonObject(data, RspPayData.class);
            if (rspPayData != null) {
                if (rspPayData.getStatus().getStatus() == 2000) {
                    // Copies the server's signed fields into a PayReq; packageValue is the fixed
                    // value the WeChat SDK expects for app payment. sendReq does not return the
                    // outcome here: this screen learns it only from a MESSAGE_RECEIVED_ACTION
                    // broadcast handled by PayReceiver.
                    PayReq req = new PayReq();
                    req.appId = rspPayData.getData().getAppid();
                    req.partnerId = rspPayData.getData().getPartnerid();
                    req.prepayId = rspPayData.getData().getPrepayid();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = rspPayData.getData().getNoncestr();
                    req.timeStamp = rspPayData.getData().getTimestamp();
                    req.sign = rspPayData.getData().getSign();
                    api.sendReq(req);
                } else {
                    // When the status is not 2000, the server's own message is shown for a long
                    // toast instead of launching WeChat.
                    Toast.makeText(OrderDetailsActivity.this, rspPayData.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                }
                // Logs the parsed reply on both the success and failure paths.
                CLog.i(tag, rspPayData.toString());
            }
        }else if (reqUrl.equals("https://api.orders.example/any/rest/order/peasant/alipayPaySuccess")){//支付宝支付成功通知服务器
            // Parsed into the same result type as the WeChat confirmation branch below.
            AliPaySuccessorFailureResult aliPaySuccessorFailureResult=JsonParseTools.fromJsonObject(data, AliPaySuccessorFailureResult.class);
            if (aliPaySuccessorFailureResult!=null) {
                if (aliPaySuccessorFailureResult.getStatus().getStatus() == 2000) {
                    DlgFactory successOrFailiDlg=new DlgFactory();
                    DialogInfo successOrFailiDi = new DialogInfo();
                    successOrFailiDi.ctx = OrderDetailsActivity.this;
                    successOrFailiDi.rightText = "确定";
                    successOrFailiDi.contentText = "订单支付成功";
                    successOrFailiDlg.displayDlg2(successOrFailiDi);
                    // Closes the pay sheet before the screen finishes. dialog here is the pay
                    // sheet opened by showBottomDialog.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    finish();
                }
            }
        }else if (reqUrl.equals("https://api.orders.example/any/rest/order/peasant/isWeiXinPaySuccess")){//微信支付成功通知服务器
            // Reply to the status query that PayReceiver sends after a code-0 WeChat broadcast. On
            // status 2000 it shows the same success dialog and closes the screen.
            AliPaySuccessorFailureResult aliPaySuccessorFailureResult=JsonParseTools.fromJsonObject(data, AliPaySuccessorFailureResult.class);
            if (aliPaySuccessorFailureResult!=null) {
                if (aliPaySuccessorFailureResult.getStatus().getStatus() == 2000) {
                    DlgFactory successOrFailiDlg=new DlgFactory();
                    DialogInfo successOrFailiDi = new DialogInfo();
                    successOrFailiDi.ctx = OrderDetailsActivity.this;
                    successOrFailiDi.rightText = "确定";
                    successOrFailiDi.contentText = "订单支付成功";
                    successOrFailiDlg.displayDlg2(successOrFailiDi);
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    finish();
                }
            }
        }else if (reqUrl.equals("http://api.orders.example/any/rest/order/customerSignForOrder")){//确认收货（顾客签收）
            // Confirming receipt does not finish the screen. It reloads the order so orderDetail
            // re-derives the labels and buttons from the new state.
            RspResult3 rspResult=JsonParseTools.fromJsonObject(data, RspResult3.class);
            if (rspResult!=null){
                if (rspResult.getStatus().getStatus()==2000) {
                    Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
                    refresh(orderId);

                }else {
                    Toast.makeText(this, "确认收货失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    /**
     * 设置的详情页的内容
     */
    private void orderDetail() {
        switch (orderDetailsResult.getData().getOrderState()){
            // Unpaid: the first button cancels and the second opens the pay sheet.
            case 0://待付款
                order_details_state1.setText("待付款");
                order_details_state2.setText("待付款");
                order_details_operation1.setText("取消订单");
                order_details_operation2.setText("付款");
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.gray_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.parseColor("#aaaaaa"));
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setVisibility(View.GONE);
                break;
            // Only the status text changes; the action row is hidden, so the button labels from
            // any earlier state stay but cannot be tapped.
            case 1://等待厂商发货
                order_details_state1.setText("等待厂商发货");
                order_details_state2.setText("等待厂商发货");
                order_details_ll_operation.setVisibility(View.GONE);
                order_details_servicepointphone.setVisibility(View.GONE);
                break;
            // States 2, 3 and 4 share the logistics and confirm-receipt buttons and differ only in
            // the extra contact line.
            case 2://厂商已发货
                order_details_state1.setText("厂商已发货");
                order_details_state2.setText("厂商已发货");
                order_details_operation1.setText("查看物流");
                order_details_operation1.setTextColor(Color.RED);
                order_details_operation2.setText("确认收货");
                order_details_operation2.setTextColor(Color.RED);
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.RED);
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setVisibility(View.GONE);
                break;
            // Shows the service point's phone in the contact line.
            case 3://服务点已签收
                order_details_state1.setText("服务点已签收");
                order_details_state2.setText("服务点已签收");
                order_details_operation1.setText("查看物流");
                order_details_operation1.setTextColor(Color.RED);
                order_details_operation2.setText("确认收货");
                order_details_operation2.setTextColor(Color.RED);
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.RED);
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setText("服务点联系电话："+orderDetailsResult.getData().getServePhone());
                break;
            // Shows the delivery person's name and phone instead of the service point phone.
            case 4://服务点已发货
                order_details_state1.setText("服务点已发货");
                order_details_state2.setText("服务点已发货");
                order_details_operation1.setText("查看物流");
                order_details_operation1.setTextColor(Color.RED);
                order_details_operation2.setText("确认收货");
                order_details_operation2.setTextColor(Color.RED);
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.RED);
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setText("送货人："+orderDetailsResult.getData().getDeliveryName()+"       "+
                                                                              orderDetailsResult.getData().getDeliveryPhone());
                break;
            // After the customer signs, the first button still opens logistics and the second
            // opens the goods page for a repeat purchase.
            case 5://顾客已签收
                order_details_state1.setText("顾客已签收");
                order_details_state2.setText("顾客已签收");
                order_details_operation1.setText("查看物流");
                order_details_operation2.setText("再次购买");
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.gray_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.parseColor("#aaaaaa"));
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setVisibility(View.VISIBLE);
                order_details_servicepointphone.setText("送货人："+orderDetailsResult.getData().getDeliveryName()+"       "+
                                                                                   orderDetailsResult.getData().getDeliveryPhone());
                break;
            // INVISIBLE instead of GONE keeps the first button's space, so the delete button stays
            // in the same position.
            case 6://交易取消
                order_details_state1.setText("交易取消");
                order_details_state2.setText("交易取消");
                order_details_operation1.setVisibility(View.INVISIBLE);
                order_details_operation2.setText("删除订单");
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.gray_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.parseColor("#aaaaaa"));
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.INVISIBLE);
                order_details_servicepointphone.setVisibility(View.GONE);
                break;
            case 7://交易过期
                order_details_state1.setText("交易过期");
                order_details_state2.setText("交易过期");
                order_details_operation1.setVisibility(View.INVISIBLE);
                order_details_operation2.setText("删除订单");
                order_details_operation1.setBackground(getResources().getDrawable(R.drawable.gray_solid));
                order_details_operation2.setBackground(getResources().getDrawable(R.drawable.red_solid));
                order_details_operation1.setTextColor(Color.parseColor("#aaaaaa"));
                order_details_operation2.setTextColor(Color.RED);
                order_details_ll_operation.setVisibility(View.VISIBLE);
                order_details_operation1.setVisibility(View.INVISIBLE);
                order_details_servicepointphone.setVisibility(View.GONE);
                break;
        }
        // Filled for every state, including states the switch does not match.
        order_details_nameandphone.setText("收货人："+orderDetailsResult.getData().getBusName()+"             "+
                                                                              orderDetailsResult.getData().getBusPhone());
        order_details_address.setText("收货地址："+orderDetailsResult.getData().getBusAddress());
        order_details_orderid.setText("订单编号："+orderDetailsResult.getData().getOrderCode());
        // Creation time passes through DateTools.getStrTime_ymd_hms before display.
        order_details_createorderdate.setText("下单时间："+DateTools.getStrTime_ymd_hms(orderDetailsResult.getData().getCreateTime()));
        order_details_paytype.setText("支付方式："+orderDetailsResult.getData().getPayType());
        // A null pay time, such as on an unpaid order, shows the label with an empty value instead
        // of calling the formatter.
        if(orderDetailsResult.getData().getPayTime()!=null) {
            order_details_paydate.setText("支付时间："+DateTools.getStrTime_ymd_hms(orderDetailsResult.getData().getPayTime()));
        }else{
            order_details_paydate.setText("支付时间："+"");
        }
        // Concatenating with "" turns the double into text, so 25.0 displays as "25.0".
        order_details_saletotalprices.setText(orderDetailsResult.getData().getSaleTotalPrices()+"");
    }
}
