/*
 * Shows traceability details for the goods of one sale as a swipeable banner. onCreate reads
 * saleId and goodIds from the intent and sends both to the trace-good-source endpoint.
 * requestResult passes the returned list to initBanner, which attaches a TraceGoodDetailAdapter
 * and the circle indicator to the ViewFlow.
 */
package com.welmeza.any.anyordergoods.trace;

import android.os.Bundle;

import com.fxnz.myview.view.CircleFlowIndicator;
import com.fxnz.myview.view.ViewFlow;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.RspTraceDetailResult;
import com.welmeza.any.anyordergoods.been.TraceDetailData;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.trace.adapter.TraceGoodDetailAdapter;

import java.util.List;

public class TraceabilityInfoDetailActivity extends BasicActivity {

    private ViewFlow mViewFlow;
    private CircleFlowIndicator mFlowIndicator;
    private String goodId;
    private String saleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traceability_info_detail);
        initHead(null);
        tv_head.setText("溯源信息详情");
        saleId = getIntent().getStringExtra("saleId");
        goodId = getIntent().getStringExtra("goodIds");
        mViewFlow = findViewById(R.id.viewflow);
        mFlowIndicator = findViewById(R.id.viewflowindic);
        RequestParams requestParams = new RequestParams();
        // Both values are sent exactly as the intent gave them, with no checks.
        requestParams.putParams("goodIds", goodId);
        requestParams.putParams("saleId", saleId);

        requst(this, "http://api.example/any/rest/salem/traceGoodSource", RequestWrap.RQGET_NOCACHE, requestParams, false);
    }

    /**
     * Expects a non-null list, which requestResult ensures. The side buffer is sized to the item
     * count.
     */
    private void initBanner(List<TraceDetailData> data) {

        mViewFlow.setAdapter(new TraceGoodDetailAdapter(this, data));
        mViewFlow.setmSideBuffer(data.size());
        mViewFlow.setFlowIndicator(mFlowIndicator);

    }

    @Override
    protected void requestResult(String mUrl, String json, boolean isMore) {
        super.requestResult(mUrl, json, isMore);
        // Only this endpoint's response is handled here.
        if (mUrl.equals("http://api.example/any/rest/salem/traceGoodSource")) {
            RspTraceDetailResult rq = JsonParseTools.fromJsonObject(json, RspTraceDetailResult.class);
            // Only status 2000 with a data list is shown.
            if (rq != null && rq.getStatus().getStatus() == 2000 && rq.getData() != null) {
                initBanner(rq.getData());
            }

        }
    }
}
