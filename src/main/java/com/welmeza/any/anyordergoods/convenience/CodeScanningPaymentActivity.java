/*
 * Shows a payment QR code for one order and polls the server until the payment settles. onCreate
 * reads the order id, amount and `from` flag from the Intent. It then draws the QR code and starts
 * a Timer that first fires after 5 s and then every 5 s. Each tick runs on the timer thread and
 * hands its poll request to the main thread through `handler`; requestResult then reacts to the
 * returned status code. The timer is cancelled on any final status, when the user gives up
 * waiting, and in onDestroy.
 */
package com.welmeza.any.anyordergoods.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nongzi.hyzd.com.fxnz.base.DateTools;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.QRCodeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CodeScanningPaymentActivity extends BaseActivity implements View.OnClickListener {

    private TextView slip_createdate;
    private ImageView cashier_qrcode;
    private TextView cashier_payprice;
    private String id;
    private String payprice;
    /**
     * `from` == 1 selects useModule=2 in the QR link and the 72-hour success text; any other
     * value, including the default 0 when the extra is missing, selects useModule=3 and the
     * 24-hour text.
     */
    private int from;

    /**
     * Written on the timer thread and reset from the dialog on the main thread; when a tick raises
     * it to exactly 5, that tick shows the long-wait prompt instead of polling.
     */
    private int pollCount = 0;

    private Timer timer;

    /**
     * Bound to the main thread, because the activity creates it as a field initializer; message 0
     * from the timer thread opens the long-wait dialog here, since dialogs must be built on the UI
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                DlgFactory dlgFactory = new DlgFactory();
                DialogInfo dialogInfo = new DialogInfo();
                dialogInfo.ctx = CodeScanningPaymentActivity.this;
                dialogInfo.rightText = "\u7ee7\u7eed\u7b49\u5f85";
                dialogInfo.leftText = "取消";
                dialogInfo.contentText = "支付等待时间过长！是否要继续等待？";
                dialogInfo.rightListener = new ClickEvent() {
                    @Override
                    public void click() {
                        // Restarting the count makes the prompt return after five more ticks,
                        // about 25 s later.
                        pollCount = 0;
                    }
                };
                dialogInfo.leftListener = new ClickEvent() {
                    @Override
                    public void click() {
                        // Cancelling before finish stops further ticks from posting poll requests
                        // for an activity that is closing.
                        if (timer != null) {
                            timer.cancel();
                        }
                        finish();
                    }
                };
                dlgFactory.displayDlg(dialogInfo);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        initView();
        initHead(null);
        tv_head.setText("扫码支付");

        Intent intent = getIntent();
        // Read before the timer starts, so every later tick and the QR choice see these values.
        from = intent.getIntExtra("from", 0);
        id = intent.getStringExtra("id");
        payprice = intent.getStringExtra("money");

        timer = new Timer();
        cashier_payprice.setText("￥" + payprice);
        if (from == 1) {
            cashier_qrcode.setImageBitmap(QRCodeUtil.createQRCode("https://api.shop.example/any/rest/pay/aggregationPay?orderId=" + id + "&useModule=2", 280));
        } else {
            cashier_qrcode.setImageBitmap(QRCodeUtil.createQRCode("https://api.shop.example/any/rest/pay/aggregationPay?orderId=" + id + "&useModule=3", 280));
        }


        // Tick 1 fires at 5 s and tick 5 at 25 s, which prompts instead of polling; ticks 6 and
        // later poll again because the count has moved past 5.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                pollCount++;
                if (pollCount == 5) {
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    RequestParams params = new RequestParams();
                    params.putParams("orderId", id);
                    handler.post(() -> requst(CodeScanningPaymentActivity.this, "https://api.shop.example/any/rest/pay/getPayOrderResult", RQGET1, params));// 定时器线程里的请求交给主线程发
                }
            }

        }, 5000, 5000);
    }

    private void initView() {
        cashier_qrcode = findViewById(R.id.slip_qrcode);
        cashier_payprice = findViewById(R.id.payprice);
        slip_createdate = findViewById(R.id.slip_createdate);
        // The date comes from the device clock once at creation and is not refreshed while the
        // screen stays open.
        slip_createdate.setText("生成日期：" + DateTools.getCurrentDateStr("yyyy-MM-dd"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void requestResult(String url, String results, boolean isMore) {
        super.requestResult(url, results, isMore);
        // Only poll responses are handled here; if parsing yields null, nothing changes and the
        // next tick polls again.
        if (url.equals("https://api.shop.example/any/rest/pay/getPayOrderResult")) {
            RspResult rspResult = JsonParseTools.fromJsonObject(results, RspResult.class);
            if (rspResult != null) {
                // Status 2000 ends polling and reports success to the caller.
                if (rspResult.getStatus().getStatus() == 2000) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = this;
                    dialogInfo.rightText = "确定";

                    if (from == 1) {
                        dialogInfo.contentText = "充值电费72小时内到账。";
                    } else {
                        dialogInfo.contentText = "充值话费24小时内到账。";
                    }

                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            Intent intent = new Intent();
                            // The caller receives RESULT_OK with result=1 only after the user
                            // confirms this dialog.
                            intent.putExtra("result", 1);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    };
                    dlgFactory.displayDlg3(dialogInfo);
                } else if (rspResult.getStatus().getStatus() == 2400) {
                    // not paid yet, keep polling
                } else if (rspResult.getStatus().getStatus() == 2500) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = this;
                    dialogInfo.rightText = "确定";
                    dialogInfo.contentText = "订单支付失败";
                    // Confirming only cancels the timer again; the activity stays open and no
                    // result is set.
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    };
                    dlgFactory.displayDlg2(dialogInfo);
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    DlgFactory dlgFactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = this;
                    dialogInfo.rightText = "确定";
                    dialogInfo.contentText = rspResult.getStatus().getMessage();
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    };
                    dlgFactory.displayDlg2(dialogInfo);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this cancel, the Timer thread would keep firing and posting requests after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
