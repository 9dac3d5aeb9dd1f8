/*
 * Receives the WeChat SDK's result callbacks, rebroadcasts pay results and closes itself. onCreate
 * and onNewIntent both hand the incoming intent to the SDK, which then calls onResp. onResp sends
 * an app broadcast carrying the error code only for pay responses, and finishes after any
 * response.
 */
package com.welmeza.any.anyordergoods.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：把支付结果（BaseResp.errCode：0成功，-1错误，-2取消）广播给等待结果的订单页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String PAYRESULT_RECEIVED_ACTION = "com.welmeza.any.anyordergoods.PAYRESULT_RECEIVED_ACTION";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are dropped but still close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(PAYRESULT_RECEIVED_ACTION);
            // Receivers register for PAYRESULT_RECEIVED_ACTION and read "code" as an int.
            intent.putExtra("code", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}
