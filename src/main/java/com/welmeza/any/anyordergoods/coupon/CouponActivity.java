/*
 * Lists the user's coupons in a vertical RecyclerView. onCreate lays out the list and sends one
 * uncached GET for the coupon data. The reply arrives in requestResult, matched on the request
 * URL, and is parsed into RspCouponListResult. Only a status of 2000 changes the list: the first
 * success creates and attaches a CouponAdapter, and later successes swap the rows inside that same
 * adapter.
 */
package com.welmeza.any.anyordergoods.coupon;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.coupon.adapter.CouponAdapter;
import com.welmeza.any.anyordergoods.coupon.bean.RspCouponListResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

public class CouponActivity extends BasicActivity {

    private RecyclerView coupon_recyclerview;
    private CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initHead(null);
        tv_head.setText("优惠券");
        coupon_recyclerview = findViewById(R.id.coupon_recyclerview);
        // The layout manager is set before any adapter exists, so rows can lay out as soon as the
        // first reply attaches one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        coupon_recyclerview.setLayoutManager(linearLayoutManager);
        //请求
        requst(this, "http://api.example/any/rest/coupon/getUserAreaCoupon", RequestWrap.RQGET_NOCACHE, new RequestParams(), false);
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        // The URL must match the literal used in onCreate exactly, so any change to the endpoint
        // must be made in both places.
        if (reqUrl.equals("http://api.example/any/rest/coupon/getUserAreaCoupon")) {
            //获取到优惠券信息
            RspCouponListResult rspCouponListResult = JsonParseTools.fromJsonObject(data, RspCouponListResult.class);
            if (rspCouponListResult != null) {
                // 2000 is the only success code accepted here. Any other status, or a parse result
                // of null, leaves the current list untouched.
                if (rspCouponListResult.getStatus().getStatus() == 2000) {
                    //刷新列表数据
                    if (couponAdapter == null) {
                        couponAdapter = new CouponAdapter(this, rspCouponListResult.getData());
                        coupon_recyclerview.setAdapter(couponAdapter);
                    } else {
                        // The old rows are emptied from the adapter's own list before the new list
                        // is handed in.
                        couponAdapter.getData().clear();
                        couponAdapter.setNewData(rspCouponListResult.getData());
                    }

                }
            }
        }
    }
}
