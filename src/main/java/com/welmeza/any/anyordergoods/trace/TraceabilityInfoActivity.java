/*
 * Shows the traceability record of one sale. The scanned content from the intent is sent to the
 * trace-sale-source endpoint, as traceSourceUrl when CommonUtils.isHttpUrl accepts it and as
 * saleId otherwise. The base activity's requestResult callback then fills the bound layout with
 * the receipt header and hands the detail list to SaleProductRecordAdapter. A row's detail tap
 * comes back through viewInterface, which opens TraceabilityInfoDetailActivity with that row's
 * sale id and good ids.
 */
package com.welmeza.any.anyordergoods.trace;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.RspTraceResult;
import com.welmeza.any.anyordergoods.been.SaleDetailData;
import com.welmeza.any.anyordergoods.databinding.ActivityTraceabilityInfoBinding;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.CommonUtils;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.trace.adapter.SaleProductRecordAdapter;

import nongzi.hyzd.com.fxnz.base.DateTools;

/**
 * 溯源信息主页面
 */
public class TraceabilityInfoActivity extends BasicActivity {


    private SaleProductRecordAdapter adapter;
    private ActivityTraceabilityInfoBinding binding;
    private String scanContent;
    /**
     * Created once in onCreate and handed to the adapter built in requestResult; every row's
     * detail tap goes through it.
     */
    private SaleProductRecordAdapter.ViewInterface viewInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_traceability_info);
        initHead(null);
        tv_head.setText("溯源信息");
        scanContent = getIntent().getStringExtra("scanContent");
        RequestParams requestParams = new RequestParams();
        // The single extra decides the parameter name: a value accepted as an HTTP URL is sent as
        // traceSourceUrl, and anything else is sent as saleId.
        if (CommonUtils.isHttpUrl(scanContent)) {
            requestParams.putParams("traceSourceUrl", scanContent);
        } else {
            requestParams.putParams("saleId", scanContent);
        }

        // requestResult compares this same URL string to route the response, so both must change
        // together.
        requst(this, "http://api.example/any/rest/salem/traceSaleSource", RequestWrap.RQGET_NOCACHE, requestParams, false);

        viewInterface = new SaleProductRecordAdapter.ViewInterface() {
            @Override
            public void viewDetail(SaleDetailData data) {
                Intent intent = new Intent(TraceabilityInfoActivity.this, TraceabilityInfoDetailActivity.class);
                intent.putExtra("saleId", data.getSaleId());
                // For goodType 1 the row's ids come from comboGoodItem and are joined with commas,
                // e.g. items 5, 8 and 9 give "5,8,9". When that list is null, no goodIds extra is
                // put at all.
                if (data.getGoodType() == 1) {
                    if (data.getComboGoodItem() != null) {
                        String ids = "";
                        for (int i = 0; i < data.getComboGoodItem().size(); i++) {
                            // The last id gets no trailing comma.
                            if (i == data.getComboGoodItem().size() - 1) {
                                ids += data.getComboGoodItem().get(i).getId();
                            } else {
                                ids += data.getComboGoodItem().get(i).getId() + ",";
                            }

                        }
                        intent.putExtra("goodIds", ids);
                    }

                } else {
                    // Other good types send the row's single goodId instead.
                    intent.putExtra("goodIds", data.getGoodId());
                }

                startActivity(intent);
            }
        };


    }

    @Override
    protected void requestResult(String mUrl, String json, boolean isMore) {
        super.requestResult(mUrl, json, isMore);
        // Responses for any other URL are left to the base class.
        if (mUrl.equals("http://api.example/any/rest/salem/traceSaleSource")) {
            RspTraceResult rq = JsonParseTools.fromJsonObject(json, RspTraceResult.class);
            // Only status 2000 with data is shown. A null body returns before anything is bound,
            // and a null detail list returns after the header is filled, so no adapter is set.
            if (rq != null && rq.getStatus().getStatus() == 2000 && rq.getData() != null) {
                if (rq.getData().getBody() == null) {
                    return;
                }
                binding.setReceipt(rq.getData().getBody());
                binding.saleDate.setText(DateTools.getStrTime_ymd_hms(rq.getData().getBody().getSaleDate()));
                // A null phone becomes an empty string, so the client line shows the name alone
                // rather than the text "null".
                String tel ="";
                if(rq.getData().getBody().getTel() !=null){
                    tel =rq.getData().getBody().getTel();
                }

                binding.saleClientInfo.setText(rq.getData().getBody().getCustomerName() +"  "+tel);
                binding.saleCount.setText(rq.getData().getTotalCount()
                );
                if (rq.getData().getDetail() == null) {
                    return;
                }
                adapter = new SaleProductRecordAdapter(TraceabilityInfoActivity.this, rq.getData().getDetail(), viewInterface);
                binding.salesDetaiListview.setAdapter(adapter);
            }

        }
    }
}
