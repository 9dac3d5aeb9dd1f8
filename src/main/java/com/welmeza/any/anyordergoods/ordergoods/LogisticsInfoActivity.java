/*
 * Screen that fetches one order, using the orderId extra, and fills three text fields: the
 * delivery state, the service point's phone, and the delivery person. The request is sent in
 * onCreate, and requestResult renders the reply.
 */
package com.welmeza.any.anyordergoods.ordergoods;

import android.os.Bundle;
import android.widget.TextView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.OrderDetailsResult;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

/**
 * 物流信息：订单的配送状态与联系人（服务点电话、送货人）
 */
public class LogisticsInfoActivity extends BasicActivity {
    /**
     * Labels indexed by orderState from 0 to 7, in the same order as the list in OrderListAdapter.
     */
    private static final String[] STATES = {"待付款", "等待厂商发货", "厂商已发货", "服务点已签收", "服务点已发货", "顾客已签收", "交易取消", "交易过期"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        initHead(null);
        tv_head.setText("物流信息");
        RequestParams params = new RequestParams();
        params.putParams("orderId", getIntent().getStringExtra("orderId"));
        requst(this, "http://api.orders.example/any/rest/order/getOrderInfo", RequestWrap.RQGET_NOCACHE, params, false);
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        OrderDetailsResult result = JsonParseTools.fromJsonObject(data, OrderDetailsResult.class);
        // Only a reply that parses and has status 2000 updates the screen; otherwise the fields
        // keep their layout text.
        if (result != null && result.getStatus().getStatus() == 2000) {
            // A missing phone or delivery name shows as empty text after its label, and the
            // delivery phone is appended only when a name exists; for example, orderState 2 gives
            // 物流状态：厂商已发货.
            OrderDetailsResult.DataBean bean = result.getData();
            ((TextView) findViewById(R.id.logistics_state)).setText("物流状态：" + STATES[bean.getOrderState()]);
            ((TextView) findViewById(R.id.logistics_servicepointphone)).setText("服务点联系电话：" + (bean.getServePhone() == null ? "" : bean.getServePhone()));
            ((TextView) findViewById(R.id.logistics_delivery)).setText("送货人：" + (bean.getDeliveryName() == null ? "" : bean.getDeliveryName() + "  " + bean.getDeliveryPhone()));
        }
    }
}
