/*
 * Lists the current user's orders in a pull-to-refresh list and drives the per-order actions:
 * cancel, delete, confirm receipt, view logistics, reorder and pay. Every server call goes through
 * the inherited requst helper, and each call gets its own Handler that switches on the RQST_*
 * result codes and parses the JSON body. List state is shared through the single params object
 * together with pageNo and totalPage. refresh() reloads page 1 and loadMore() appends the next
 * page. Payment runs showBottomDialog, then a WeChat or Alipay prepay request, then the matching
 * SDK, then a server-side success check whose reply goes to successHandler, which closes the pay
 * dialog and refreshes the list.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fxnz.myview.view.ClearEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.utils.CLog;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.AliPayResult;
import com.welmeza.any.anyordergoods.been.AliPaySuccessorFailureResult;
import com.welmeza.any.anyordergoods.been.OrderListReault;
import com.welmeza.any.anyordergoods.been.PayInfoBean;
import com.welmeza.any.anyordergoods.been.RspPayData;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.been.RspResult3;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.Map;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * The Handler fields below are created during construction, which happens on the main thread. Each
 * one therefore delivers its messages on the main thread and can touch views directly.
 */
public class OrderListActivity extends BaseActivity implements OnClickListener {
    private Handler handler;
    private ClearEditText search_order;
    private Button search_order_button;
    OrderListAdapter adapter;
    private ZrcListView order_list_listview;
    /**
     * Number of the highest page loaded so far. refresh() resets it to 1 and loadMore() advances
     * it one step at a time.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Total page count reported by the server. Only mHandler (page-1 responses) updates it, and
     * loadMore() reads it to decide whether another page exists.
     */
    private int totalPage;
    /**
     * One RequestParams object is reused for every list request. The goodsName and orderState
     * filters put here by onClick therefore stay in force across later refreshes and load-more
     * calls until they are overwritten.
     */
    private RequestParams params = new RequestParams();
    /**
     * Callback set handed to OrderListAdapter. It is assigned in onCreate before initListView
     * triggers the first load, so the adapter built in mHandler never receives null.
     */
    private OrderListAdapter.operationOrderInf operationOrderInf;
    /**
     * Tracks the search box text. It only reaches params when the search button is clicked, so
     * typing alone does not filter the list.
     */
    String goodsName;
    private RadioGroup order_list_rg;
    private RadioButton order_list_rb1;
    private RadioButton order_list_rb2;
    private RadioButton order_list_rb3;
    private RadioButton order_list_rb5;
    private RadioButton order_list_rb4;
    /**
     * Holds only the most recent page-1 response. moreHandler parses load-more pages into a local
     * variable and leaves this field alone.
     */
    private OrderListReault orderListReault;
    /**
     * Bottom sheet created by showBottomDialog. successHandler dismisses it, and the pay-mode
     * picker checks it before writing the chosen mode.
     */
    Dialog dialog;
    private static final int SDK_PAY_FLAG = 1;//阿里支付回调的标志
    /**
     * The label's text doubles as the selected payment mode. The pay button switches on exactly
     * the strings that the pay-mode picker writes into it.
     */
    private TextView order_tv_choicemode;
    /**
     * Order being paid. It is set when the pay button is pressed and read later by PayReceiver and
     * zfbHandler to build the server verification request, so it must be set before either SDK
     * result comes back.
     */
    private String payOrderId;
    private IWXAPI api;
    private PayReceiver mPayReceiver;
    /**
     * Action of the broadcast that carries the WeChat payment result code. registerMessageReceiver
     * filters on it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.welmeza.any.anyordergoods.PAYRESULT_RECEIVED_ACTION";
    /**
     * Pay-mode picker dialog. It is recreated on every call to showBottomChoicePayModeDialog.
     */
    Dialog dialog1;

    /**
     * Receives the payment result broadcast. Code 0 starts a server check of the payment, code -1
     * shows the code in a dialog, and any other code shows a cancelled message.
     */
    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                // A missing "code" extra defaults to 0, so it takes the same path as code 0.
                int code = intent.getIntExtra("code", 0);
                if (code == 0) {//成功 0 -1 -2
                    // Without a remembered order id there is nothing to verify, so the broadcast
                    // is ignored.
                    if (!TextUtils.isEmpty(payOrderId)) {
                        RequestParams payParams = new RequestParams();
                        payParams.putParams("orderId", payOrderId);
                        // The server's verification reply goes to successHandler, the same handler
                        // used for the Alipay success report.
                        requst(OrderListActivity.this, "https://api.orders.example/any/rest/order/peasant/isWeiXinPaySuccess", successHandler, RQGET1, payParams, "");
                    }
                } else if (code == -1) {
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = OrderListActivity.this;
                    dialogInfo.titleText = "提示";
                    dialogInfo.rightText = "确定";
                    dialogInfo.leftText = "取消";
                    // The numeric code is formatted into the pay_result_callback_msg string
                    // resource.
                    dialogInfo.contentText = getString(R.string.pay_result_callback_msg, String.valueOf(code));
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                        }
                    };
                    // The OK listener is empty, so the dialog only informs the user.
                    dlgFactory.displayDlg1(dialogInfo);
                } else {
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = OrderListActivity.this;
                    dialogInfo.titleText = "提示";
                    dialogInfo.rightText = "确定";
                    dialogInfo.leftText = "取消";
                    // Every code other than 0 and -1 ends up here.
                    dialogInfo.contentText = "支付已取消";
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                        }
                    };
                    dlgFactory.displayDlg1(dialogInfo);
                }
            }
        }
    }

    /**
     * Receives the Alipay SDK result that the background thread started in orderInfoZfbHandler
     * posts under SDK_PAY_FLAG.
     */
    @SuppressLint("HandlerLeak")
    private Handler zfbHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2, which AliPayResult wraps to
                    // expose resultStatus.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    CLog.i("Pay","Pay:"+payResult.getResult());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RequestParams params1 = new RequestParams();
                        params1.putParams("orderId",payOrderId);
                        // The client-side success is reported to the server by POST, and the
                        // server's reply is handled by successHandler.
                        requst(OrderListActivity.this, "https://api.orders.example/any/rest/order/peasant/alipayPaySuccess", successHandler, RQPOST,params1, "");

                    } else if (TextUtils.equals(resultStatus, "6001")){
                        // "6001" gets its own toast, and every other non-9000 status falls through
                        // to the generic failure toast below.
                        Toast.makeText(OrderListActivity.this,"支付取消",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderListActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the server's confirmation of a payment for both the WeChat and Alipay paths. Network
     * errors only show a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler successHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int status = 0;
            AliPaySuccessorFailureResult aliPaySuccessorFailureResult;
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    // A null parse result, or any status other than 2000, leaves the pay dialog
                    // open and shows nothing.
                    aliPaySuccessorFailureResult = JsonParseTools.fromJsonObject((String) msg.obj, AliPaySuccessorFailureResult.class);
                    if (null != aliPaySuccessorFailureResult) {
                        status = aliPaySuccessorFailureResult.getStatus().getStatus();
                        if (status == 2000) {
                            // The dialog field is the pay sheet from showBottomDialog. Dismissing
                            // it here closes the sheet once payment is confirmed.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            DlgFactory dlgFactory = new DlgFactory();
                            DialogInfo dialogInfo = new DialogInfo();
                            dialogInfo.ctx = OrderListActivity.this;
                            dialogInfo.rightText = "确定";
                            dialogInfo.contentText = "订单支付成功";
                            dlgFactory.displayDlg2(dialogInfo);
                            // Reloads page 1 so the paid order's new state appears in the list.
                            refresh();

                        }
                    }

                    break;
            }

        }
    };
    /**
     * Handles the reply to the Alipay prepay request. Its data carries the signed order string
     * that the SDK needs.
     */
    private Handler orderInfoZfbHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            int status;
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    final PayInfoBean rspResult = JsonParseTools.fromJsonObject((String) msg.obj, PayInfoBean.class);
                    if (null!=rspResult) {
                        status = rspResult.getStatus().getStatus();
                        if (status == 2000) {
                            // PayTask.payV2 blocks until the user finishes in the Alipay flow, so
                            // it runs on a new thread and the result is posted back to the
                            // main-thread zfbHandler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OrderListActivity.this);
                                    // The second argument true lets the SDK show its loading UI
                                    // while it works.
                                    Map<String, String> result = alipay.payV2(rspResult.getData().getOrderString(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    zfbHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    break;
                    }
            }
        }
    };

    /**
     * Handles the reply to the WeChat prepay request and turns it into a PayReq for the WeChat
     * OpenSDK.
     */
    @SuppressLint("HandlerLeak")
    private Handler orderInfoWxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress indicator is closed before the switch, so it goes away on success and
            // on every error code.
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            RspPayData wxPayReturnObject;
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    wxPayReturnObject = JsonParseTools.fromJsonObject((String)msg.obj, RspPayData.class);
                    if (null != wxPayReturnObject) {
                        if(wxPayReturnObject.getStatus().getStatus()==2000) {
                            // Each PayReq field is copied from the server's signed prepay data.
                            // Only packageValue is a fixed value.
                            PayReq request = new PayReq();
                            request.appId = wxPayReturnObject.getData().getAppid();
                            request.partnerId = wxPayReturnObject.getData().getPartnerid();
                            request.prepayId = wxPayReturnObject.getData().getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = wxPayReturnObject.getData().getNoncestr();
                            request.timeStamp = wxPayReturnObject.getData().getTimestamp();
                            request.sign = wxPayReturnObject.getData().getSign();
                            // sendReq only hands off to WeChat. The outcome comes back later
                            // through the MESSAGE_RECEIVED_ACTION broadcast to PayReceiver, not
                            // through this handler.
                            api.sendReq(request);
                        }else {
                            // For a non-2000 status, the server's own message is shown to the
                            // user.
                            Toast.makeText(OrderListActivity.this, wxPayReturnObject.getStatus().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        CLog.i(tag, wxPayReturnObject.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Handles page-1 list responses from refresh(). It replaces the whole list and sets totalPage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String obj1 = null;
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    obj1 = (String) msg.obj;
                    orderListReault = JsonParseTools.fromJsonObject(obj1, OrderListReault.class);
                    if (null != orderListReault) {
                        int status = orderListReault.getStatus().getStatus();
                        if (2000 == status) {
                            // This is the only place totalPage is updated, so its value comes from
                            // the latest page-1 load.
                            totalPage = orderListReault.getPagger().getTotalPage();
                            // The adapter is built on the first successful load and reused
                            // afterwards, with updateListView swapping in the new data.
                            if (null == adapter) {
                                adapter = new OrderListAdapter(OrderListActivity.this, orderListReault.getData(),operationOrderInf);
                                order_list_listview.setAdapter(adapter);
                            } else {
                                adapter.updateListView(orderListReault.getData());
                            }

                            // Example: totalPage 1 with pageNo 1 stops load-more, while totalPage
                            // 4 keeps the footer active so scrolling can call loadMore().
                            if (orderListReault.getPagger().getTotalPage() <= pageNo) {
                                order_list_listview.stopLoadMore();
                            } else {
                                order_list_listview.startLoadMore();
                            }
                        }
                    }
                    break;
            }


        }
    };


    /**
     * Handles load-more responses. It appends the page to the end of the adapter's data.
     */
    private Handler moreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String obj = (String) msg.obj;
                    // This local variable shadows the field, so the stored page-1 result is left
                    // untouched.
                    OrderListReault orderListReault = JsonParseTools.fromJsonObject(obj, OrderListReault.class);
                    if (null != orderListReault) {
                        int status = orderListReault.getStatus().getStatus();
                        if (2000 == status) {
                            // If no page-1 response has built the adapter yet, the appended page
                            // is dropped.
                            if (null!=adapter) {
                                adapter.addItemLast(orderListReault.getData());
                            }
                            // pageNo was already advanced by loadMore(). Example: totalPage 3 with
                            // pageNo 3 stops load-more after the last page.
                            if (orderListReault.getPagger().getTotalPage() <= pageNo) {
                                order_list_listview.stopLoadMore();
                            } else {
                                order_list_listview.startLoadMore();
                            }
                        }
                    }
                    break;
            }


        }
    };
    /**
     * Handles the confirm-receipt reply. On status 2000 it reloads the list, and otherwise it
     * shows a failure toast.
     */
    private Handler confirmHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String obj = (String) msg.obj;
                    RspResult3 rspResult3 = JsonParseTools.fromJsonObject(obj, RspResult3.class);
                    // A null parse result shows neither the success toast nor the failure toast.
                    if (null != rspResult3) {
                        int status = rspResult3.getStatus().getStatus();
                        if (2000 == status) {

                            Toast.makeText(OrderListActivity.this,"确认收货成功",Toast.LENGTH_SHORT).show();
                            refresh();

                        } else {
                            Toast.makeText(OrderListActivity.this,"确认收货失败",Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;


            }
        }
    };
    /**
     * Handles the cancel-order reply. It follows the same pattern as confirmHandler: refresh on
     * 2000, failure toast otherwise.
     */
    private Handler cancelHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String obj = (String) msg.obj;
                    RspResult rspResult = JsonParseTools.fromJsonObject(obj, RspResult.class);
                    if (null != rspResult) {
                        int status = rspResult.getStatus().getStatus();
                        if (2000 == status) {
                            Toast.makeText(OrderListActivity.this,"取消订单成功",Toast.LENGTH_SHORT).show();
                            refresh();
                        } else {
                            Toast.makeText(OrderListActivity.this,"取消订单失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }

    };
    /**
     * Handles the delete-order reply, using the same success/refresh and failure-toast pattern.
     */
    private Handler removeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(OrderListActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(OrderListActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String obj = (String) msg.obj;
                    RspResult rspResult = JsonParseTools.fromJsonObject(obj, RspResult.class);
                    if (null != rspResult) {
                        int status = rspResult.getStatus().getStatus();
                        if (2000 == status) {
                            Toast.makeText(OrderListActivity.this,"删除订单成功",Toast.LENGTH_SHORT).show();
                            refresh();

                        } else {
                            Toast.makeText(OrderListActivity.this,"删除订单失败",Toast.LENGTH_SHORT).show();
                       }
                    }
                    break;


            }
        }

    };
    /**
     * The order of steps matters here. Views are bound first, then the WeChat API is registered,
     * then the receiver. operationOrderInf is created before initListView, whose first refresh
     * leads to building the adapter with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
        initHead(null);
        tv_head.setText("订单列表");

        // The IWXAPI instance is kept in a field because orderInfoWxHandler later sends the PayReq
        // through it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerMessageReceiver();
        operationOrderInf = new OrderListAdapter.operationOrderInf() {
            @Override
            public void cacel(final String orderId) {
                DlgFactory dlgFactory = new DlgFactory();
                DialogInfo dialogInfo = new DialogInfo();
                dialogInfo.ctx = OrderListActivity.this;
                dialogInfo.contentText = "是否要取消该订单吗？";
                dialogInfo.rightText = "是";
                dialogInfo.leftText = "否";
                dialogInfo.rightListener = new ClickEvent(){
                    @Override
                    public void click() {
                        RequestParams params1 = new RequestParams();
                        params1.putParams("orderId", orderId);
                        requst(OrderListActivity.this, "http://api.orders.example/any/rest/order/updateOrderCancel", cancelHandler, RQPUT, params1, "");
                    }
                };
                dialogInfo.leftListener = new ClickEvent() {
                    @Override
                    public void click() {
                    }
                };
                dlgFactory.displayDlg(dialogInfo);
            }

            @Override
            public void see(String orderId) {
                Intent intent = new Intent(OrderListActivity.this, LogisticsInfoActivity.class);
                intent.putExtra("orderId",orderId);
                CLog.e("orderId",orderId);
                startActivity(intent);
            }

            @Override
            public void remove(final String orderId) {
               DlgFactory dlgFactory = new DlgFactory();
                DialogInfo dialogInfo = new DialogInfo();
                dialogInfo.ctx = OrderListActivity.this;
                dialogInfo.contentText = "确定要删除该订单吗？";
                dialogInfo.rightText = "确定";
                dialogInfo.leftText = "取消";
                dialogInfo.rightListener = new ClickEvent() {
                    @Override
                    public void click() {
                        RequestParams params1 = new RequestParams();
                        params1.putParams("orderId",orderId);
                        requst(OrderListActivity.this, "http://api.orders.example/any/rest/order/updateOrderRemove", removeHandler, RQPUT, params1, "");
                    }
                };
                dialogInfo.leftListener = new ClickEvent() {
                    @Override
                    public void click() {
                    }
                };
                dlgFactory.displayDlg(dialogInfo);
            }

            @Override
            public void again(String goodsId) {
                Intent intent = new Intent(OrderListActivity.this, OrderGoodsDetailsActivity.class);
                intent.putExtra("goodsId",goodsId);
                startActivity(intent);
            }

            @Override
            public void pay(double saleTotalPrices,double salePrice,double num,final String orderId) {
                showBottomDialog(saleTotalPrices, salePrice, num, orderId);

            }

            @Override
            public void confirm(String orderId) {
                showConfirmDialog(orderId);
            }
        };
        search_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box stores "" rather than leaving the previous text, so a later search
                // clears the name filter.
                if (TextUtils.isEmpty(s.toString())) {
                    goodsName="";
                }else {
                    goodsName = s.toString();
                }
            }
        });
        // initListView must run after the listeners above are set, because it calls refresh(),
        // whose result builds the adapter.
        initListView();
    }

    @Override
    public void onDestroy() {
        // mPayReceiver is non-null once onCreate has run registerMessageReceiver, and
        // unregistering stops broadcasts from reaching a finished activity.
        super.onDestroy();
        if (mPayReceiver != null) {
            unregisterReceiver(mPayReceiver);
        }
    }

    private void initView() {
        search_order = findViewById(R.id.search_order);
        search_order_button = findViewById(R.id.search_order_button);
        order_list_listview = findViewById(R.id.order_list_listview);
        order_list_rg = findViewById(R.id.order_list_rg);
        order_list_rb1 = findViewById(R.id.order_list_rb1);
        order_list_rb2 = findViewById(R.id.order_list_rb2);
        order_list_rb3 = findViewById(R.id.order_list_rb3);
        order_list_rb4 = findViewById(R.id.order_list_rb4);
        order_list_rb5 = findViewById(R.id.order_list_rb5);

        search_order_button.setOnClickListener(this);
        order_list_rb1.setOnClickListener(this);
        order_list_rb2.setOnClickListener(this);
        order_list_rb3.setOnClickListener(this);
        order_list_rb4.setOnClickListener(this);
        order_list_rb5.setOnClickListener(this);

    }

    /**
     * Each filter click writes one key into the shared params object and then reloads from page 1.
     * Keys set by earlier clicks stay in params.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_order_button:
                // The search text is copied into params only at this point.
                params.putParams("goodsName", goodsName);
                break;
            case R.id.order_list_rb1:
                // The first tab sends an empty orderState. The others send "0" to "3" under the
                // same key.
                params.putParams("orderState", "");
                break;
            case R.id.order_list_rb2:
                params.putParams("orderState", "0");
                break;
            case R.id.order_list_rb3:
                params.putParams("orderState", "1");
                break;
            case R.id.order_list_rb4:
                params.putParams("orderState", "2");
                break;
            case R.id.order_list_rb5:
                params.putParams("orderState", "3");
                break;
        }
        // Every branch ends with a reload, so changing a filter always restarts at page 1.
        refresh();

    }

    /**
     * Configures the list header and footer and the refresh and load-more callbacks, then starts
     * the first load.
     */
    private void initListView() {
        // refresh() and loadMore() post through this Handler, so neither may run before this line.
        handler = new Handler();
        // 设置下拉刷新的样式
        SimpleHeader header = new SimpleHeader(OrderListActivity.this);
        header.setTextColor(0xff22ad38);
        header.setCircleColor(0xff22ad38);
        order_list_listview.setHeadable(header);

        // 设置加载更多的样式
        SimpleFooter footer = new SimpleFooter(OrderListActivity.this);
        footer.setCircleColor(0xff22ad38);
        order_list_listview.setFootable(footer);

        // 下拉刷新事件回调
        order_list_listview
                .setOnRefreshStartListener(new ZrcListView.OnStartListener() {
                    @Override
                    public void onStart() {
                        refresh();
                    }
                });

        // 加载更多事件回调
        order_list_listview
                .setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
                    @Override
                    public void onStart() {
                        loadMore();
                    }
                });
        // This first refresh fills the list at startup.
        refresh();
        order_list_listview.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                // The adapter item is cast to OrderListReault.DataBean, and the order id is turned
                // into a String by concatenating it with "".
                intent.putExtra("orderId","" +((OrderListReault.DataBean) adapter.getItem(position)).getOrderId());
                // Request code 100 ties this launch to the reload in onActivityResult.
                startActivityForResult(intent,100);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the order detail screen reloads the list, whatever the resultCode.
        if (requestCode == 100) {
            refresh();
        }
    }

    /**
     * Reloads from page 1 after a 500 ms delay. Pull-to-refresh, filter changes and successful
     * order actions all use it.
     */
    private void refresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting pageNo here makes the next loadMore() request page 2.
                pageNo = 1;
                AddItemToContainer(pageNo, 1, pageSize);
            }
        }, 500);
    }

    /**
     * Fetches the next page after a 500 ms delay, or ends load-more once the last known page has
     * been reached.
     */
    private void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with totalPage 3, pageNo goes 1 to 2 to 3 across two calls, and a third
                // call takes the else branch.
                if ((totalPage > pageNo)) {
                    pageNo = pageNo + 1;
                    AddItemToContainer(pageNo, 2, pageSize);
                } else {
                    // There are no more pages, so the footer is marked finished and load-more is
                    // turned off without a request.
                    order_list_listview.setLoadMoreSuccess();
                    order_list_listview.stopLoadMore();
                }
            }
        }, 500);
    }

    /**
     * The pageNo and pageSize parameters shadow the fields. mType 1 means a fresh page-1 load
     * handled by mHandler, and mType 2 means an appended page handled by moreHandler.
     */
    private void AddItemToContainer(int pageNo, int mType, int pageSize) {
        if (mType == 1) {
            // pageNo and pageSize overwrite the previous values in the shared params, while the
            // filter keys are kept.
            params.putParams("pageNo", pageNo);
            params.putParams("pageSize", pageSize);
            requst(OrderListActivity.this, "http://api.orders.example/any/rest/order/getOrderListByBus", mHandler, RQGET, params, "");
            // The refresh indicator is finished right after requst is called, whatever the
            // response turns out to be.
            order_list_listview.setRefreshSuccess("加载成功");
        } else if (mType == 2) {
            params.putParams("pageNo", pageNo);
            params.putParams("pageSize", pageSize);
            requst(OrderListActivity.this, "http://api.orders.example/any/rest/order/getOrderListByBus", moreHandler, RQGET1, params, "");
            // Like the refresh path, the footer is marked finished right after the request is
            // issued.
            order_list_listview.setLoadMoreSuccess();
        }
    }

    /**
     * Listens for the payment result action. A filter priority of 1000 only matters if the
     * broadcast is sent as an ordered broadcast.
     */
    public void registerMessageReceiver() {
        mPayReceiver = new PayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mPayReceiver, filter);
    }
    /**
     * Shows the bottom pay sheet for one order and wires its close, pick-mode and pay buttons.
     */
    private void showBottomDialog(double saleTotalPrices,double salePrice,double num,final String orderId) {
        // A new Dialog is stored in the field on every call, so successHandler and the mode picker
        // work with the most recently opened sheet.
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.order_pay_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The sheet fills the full width at the bottom, and its height follows its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ImageView dialog_close = view.findViewById(R.id.order_pay_dialog_close);
        TextView dialog_unitprice= view.findViewById(R.id.order_pay_dialog_unitprice);
        TextView dialog_count = view.findViewById(R.id.order_pay_dialog_count);
        TextView dialog_total = view.findViewById(R.id.order_pay_dialog_total);
         // Rebinding the field to this sheet's label lets the mode picker write into the sheet
         // that is currently showing.
         order_tv_choicemode= view.findViewById(R.id.order_tv_choicemode);
        Button order_pay_immediately = view.findViewById(R.id.order_pay_immediately);
        dialog_unitprice.setText("商品单价："+salePrice);
        dialog_count.setText("数量："+num);
        dialog_total.setText("总额："+saleTotalPrices);
        dialog_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        order_pay_immediately.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RequestParams requestParams = new RequestParams();
                requestParams.putParams("orderId",orderId);
                 // The order id is remembered before any payment request, so the later success
                 // check can name the order.
                 payOrderId =orderId;
                String s = order_tv_choicemode.getText().toString().trim();
                // The label's text is the mode selector. Until a mode is picked, it matches
                // neither case and the user is asked to choose.
                switch (s) {
                    case "微信":
                        requst(OrderListActivity.this, "https://api.orders.example/any/rest/order/peasant/sendWeiXinPay", orderInfoWxHandler, RQGET1, requestParams, "");
                        break;
                    case "支付宝":
                        requst(OrderListActivity.this, "https://api.orders.example/any/rest/order/peasant/sendAlipayPay", orderInfoZfbHandler, RQGET1, requestParams, "");
                        break;
                    default:
                        Toast.makeText(OrderListActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        order_tv_choicemode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
               showBottomChoicePayModeDialog();
            }
        });
    }
    /**
     * Bottom picker whose two rows write the chosen payment mode into the pay sheet's label.
     */
    private void showBottomChoicePayModeDialog() {
        dialog1 = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.choice_paymode, null);
        dialog1.setContentView(view);
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle );
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog1.show();

        ImageView close = view.findViewById(R.id.choice_paymode_back);
        LinearLayout wxpay = view.findViewById(R.id.choice_paymode_wxpay);
        LinearLayout zfbpay = view.findViewById(R.id.choice_paymode_zfbpay);
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();

            }
        });
        wxpay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
               // The label is only changed while the pay sheet is still showing. Either way, the
               // picker closes.
               if (dialog.isShowing()) {
                   order_tv_choicemode.setText("微信");
               }
                dialog1.dismiss();
            }
        });
        zfbpay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    order_tv_choicemode.setText("支付宝");
                }
                dialog1.dismiss();
            }
        });
    }
    /**
     * Centred confirm-receipt dialog. Its OK button sends the request, and its cancel button only
     * closes it.
     */
    private void showConfirmDialog(final String orderId) {
        // This local variable shadows the dialog1 field, so the pay-mode picker's dialog is not
        // affected.
        final Dialog dialog1 = new Dialog(OrderListActivity.this, R.style.DialogTheme);
        View view1 = View.inflate(OrderListActivity.this, R.layout.confirm_order_signfor, null);
        dialog1.setContentView(view1);
        Window window1 = dialog1.getWindow();
        window1.setGravity(Gravity.CENTER);
        window1.setWindowAnimations(R.style.main_menu_animStyle);

        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);

        // The width is 60% of the screen. For example, a 1080 px wide display gives a dialog 648
        // px wide.
        dialog1.setContentView(view1, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.6), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog1.show();
        TextView confirm_cancel = view1.findViewById(R.id.confirm_order_signfor_cancel);
        TextView  confirm_sure= view1.findViewById(R.id.confirm_order_signfor_sure);
        confirm_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog1.dismiss();
            }
        });
        confirm_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                RequestParams requestParams = new RequestParams();
                requestParams.putParams("orderId",orderId);
                // The PUT reply goes to confirmHandler, which reloads the list on success. The
                // dialog closes without waiting for the reply.
                requst(OrderListActivity.this, "http://api.orders.example/any/rest/order/customerSignForOrder", confirmHandler, RQPUT, requestParams, "");
                dialog1.dismiss();
            }
        });
    }
}
