/*
 * Shared payment step for mall orders. url picks the endpoint for a pay type, and the screen sends
 * its order to that endpoint. Each reply is then passed to onResult, which handles the two payment
 * URLs and returns false for any other URL. A WeChat reply becomes a pay request sent to the
 * WeChat app. An Alipay reply is paid on a worker thread with the Alipay SDK, and the outcome is
 * toasted on the UI thread. done runs once for each reply handled.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmeza.any.anyordergoods.been.AliPayResult;
import com.welmeza.any.anyordergoods.been.PayInfoBean;
import com.welmeza.any.anyordergoods.been.RspPayData;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.Map;

/**
 * 商城订单支付（确认订单、我的订单共用）：页面用orderId请求url(payType)，回复交给onResult，由它调起微信或支付宝
 */
class MallPay {
    static final String WX_URL = "https://mall.example:8099/wemall/order/sendWeiXinPay.htm";
    static final String ALI_URL = "https://mall.example:8099/wemall/order/sendAlipayPay.htm";

    /** payType："0"微信，"1"支付宝 */
    static String url(String payType) {
        // Any value other than "0", including null, selects the Alipay URL.
        return "0".equals(payType) ? WX_URL : ALI_URL;
    }

    /** 是支付参数的回复时处理它并返回true；调起支付后（支付宝：得到结果后）执行done */
    static boolean onResult(final Activity activity, String url, String json, final Runnable done) {
        // Both checks call equals on url, so url must not be null.
        if (url.equals(WX_URL)) {
            RspPayData wx = JsonParseTools.fromJsonObject(json, RspPayData.class);
            // Status 2000 is the success case; other statuses toast the server's message, and a
            // reply that does not parse is skipped silently.
            if (wx != null && wx.getStatus().getStatus() == 2000) {
                // The app id comes from the reply and is registered before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                api.registerApp(wx.getData().getAppid());
                PayReq request = new PayReq();
                request.appId = wx.getData().getAppid();
                request.partnerId = wx.getData().getPartnerid();
                request.prepayId = wx.getData().getPrepayid();
                // A fixed package value; every other field is copied from the reply.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wx.getData().getNoncestr();
                request.timeStamp = wx.getData().getTimestamp();
                request.sign = wx.getData().getSign();
                api.sendReq(request);
            } else if (wx != null) {
                Toast.makeText(activity, wx.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
            }
            // For WeChat, done runs as soon as the request is handed over, before the payment
            // finishes.
            done.run();
            return true;
        } else if (url.equals(ALI_URL)) {
            final PayInfoBean ali = JsonParseTools.fromJsonObject(json, PayInfoBean.class);
            if (ali == null || ali.getStatus().getStatus() != 2000) {
                if (ali != null) Toast.makeText(activity, ali.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                done.run();
                return true;
            }
            // PayTask.payV2 blocks until the user finishes, so it runs off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> result = new PayTask(activity).payV2(ali.getData().getOrderString(), true);
                    final String resultStatus = new AliPayResult(result).getResultStatus();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 9000 counts as success and 6001 as cancel; any other status counts
                            // as failure.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                            // For Alipay, done runs only after the result is known, on the UI
                            // thread.
                            done.run();
                        }
                    });
                }
            }).start();
            // Returns at once; the payment outcome arrives later, through done.
            return true;
        }
        return false;
    }
}
