/*
 * Binds each coupon to an item_coupon row using the same type and use-type rules as
 * CouponDetailActivity. The coupon type chooses the full-reduction or discount block, and the use
 * type chooses which money field is the threshold. A "duoci" marker shows only on multi-use
 * coupons. Tapping a row's to_coupon_detail view opens the detail screen and passes that row's
 * coupon as the "couponData" extra.
 */
package com.welmeza.any.anyordergoods.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.coupon.CouponDetailActivity;
import com.welmeza.any.anyordergoods.coupon.bean.RspCouponListResult;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.DateTools;

public class CouponAdapter extends BaseQuickAdapter<RspCouponListResult.CouponData, BaseViewHolder> {

    private int selectorPosition = -1;

    /**
     * The context is used to start the detail activity. Passing an Activity, as CouponActivity
     * does, avoids needing a new-task flag on the Intent.
     */
    private Context mContext;

    public CouponAdapter(Context context, List<RspCouponListResult.CouponData> couponDataList) {
        // The list handed in becomes the base adapter's data. CouponActivity's clear and
        // setNewData calls act on that data.
        super(R.layout.item_coupon, couponDataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspCouponListResult.CouponData item) {
        int coupon_type = item.getCoupon_type();//优惠券类型
        int use_type = item.getUse_type();//使用类型
        helper.setText(R.id.coupon_date, "有效期：" + DateTools.getStrTime_ymd(item.getCoupon_begin_time()) + " 至 " + DateTools.getStrTime_ymd(item.getCoupon_end_time()));
        if (coupon_type == 0) {//满减
            // In this adapter library, setGone's boolean means "visible", so true shows the view
            // and false removes it from layout.
            helper.setGone(R.id.full_reduction_ll, true);
            helper.setGone(R.id.discount_ll, false);
            // Multi-use full-reduction rows take max_money as the threshold and show the duoci
            // marker. Single-use rows hide the marker and use min_money instead.
            if (use_type == 0) {//多次
                helper.setGone(R.id.duoci, true);
                //满max_money减coupon_money
                helper.setText(R.id.coupon_money, String.valueOf(item.getCoupon_money()));
                helper.setText(R.id.full_money, "满" + item.getMax_money() + "使用");
            } else if (use_type == 1) {//单次
                helper.setGone(R.id.duoci, false);
                //满min_money元减coupon_money元
                helper.setText(R.id.coupon_money, String.valueOf(item.getCoupon_money()));
                helper.setText(R.id.full_money, "满" + item.getMin_money() + "使用");
            }
        } else if (coupon_type == 1) {//打折
            helper.setGone(R.id.full_reduction_ll, false);
            helper.setGone(R.id.discount_ll, true);
            // Multi-use discount rows show min_money as a cap, labelled 最多减, not as a spend
            // threshold.
            if (use_type == 0) {//多次
                helper.setGone(R.id.duoci, true);
                //最多减min_money
                helper.setText(R.id.discount_money, String.valueOf(item.getCoupon_money()));
                helper.setText(R.id.discount_full_money, "最多减" + item.getMin_money());
            } else if (use_type == 1) {//单次
                helper.setGone(R.id.duoci, false);
                //满min_money元打coupon_money折
                helper.setText(R.id.discount_money, String.valueOf(item.getCoupon_money()));
                helper.setText(R.id.discount_full_money, "满" + item.getMin_money() + "使用");

            }
        }
        // A fresh listener is set on every bind, so a recycled row always opens the coupon it
        // currently shows rather than an earlier one.
        helper.getView(R.id.to_coupon_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CouponDetailActivity.class);
                // This uses the Serializable overload of putExtra, so CouponData must stay
                // Serializable for CouponDetailActivity to read it back under the same key.
                intent.putExtra("couponData", item);
                mContext.startActivity(intent);
            }
        });
    }
}
