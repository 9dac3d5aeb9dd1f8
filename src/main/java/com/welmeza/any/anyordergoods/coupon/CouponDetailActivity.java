/*
 * Shows one coupon passed in the Intent under the key "couponData". It fills a validity line, then
 * picks the full-reduction or discount block by coupon type and fills amounts and an explanation
 * by use type. Last, it draws a QR code of the coupon's qrUrl. The amount rules match
 * CouponAdapter's list rows, which is also where the extra is put.
 */
package com.welmeza.any.anyordergoods.coupon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.zxing.util.CodeUtils;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.coupon.bean.RspCouponListResult;

import nongzi.hyzd.com.fxnz.base.DateTools;

public class CouponDetailActivity extends BasicActivity {
    private RspCouponListResult.CouponData couponData;
    private LinearLayout full_reduction_ll;
    private TextView coupon_money;
    private TextView full_money;
    private LinearLayout discount_ll;
    private TextView discount_money;
    private TextView discount_full_money;
    private TextView coupon_date;
    private ImageView coupon_qrcode;
    private TextView coupon_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        initHead(null);
        tv_head.setText("优惠券详情");
        full_reduction_ll = findViewById(R.id.full_reduction_ll);
        coupon_money = findViewById(R.id.coupon_money);
        full_money = findViewById(R.id.full_money);
        discount_ll = findViewById(R.id.discount_ll);
        discount_money = findViewById(R.id.discount_money);
        discount_full_money = findViewById(R.id.discount_full_money);
        coupon_date = findViewById(R.id.coupon_date);
        coupon_qrcode = findViewById(R.id.coupon_qrcode);
        coupon_explain = findViewById(R.id.coupon_explain);

        //获取参数
        couponData = (RspCouponListResult.CouponData) getIntent().getSerializableExtra("couponData");
        if (couponData != null) {
            int coupon_type = couponData.getCoupon_type();//优惠券类型
            int use_type = couponData.getUse_type();//使用类型
            // Both begin and end times go through DateTools.getStrTime_ymd, so the two dates share
            // the same format.
            coupon_date.setText("有效期：" + DateTools.getStrTime_ymd(couponData.getCoupon_begin_time()) + " 至 " + DateTools.getStrTime_ymd(couponData.getCoupon_end_time()));
            // Type 0 shows only the full-reduction block and type 1 shows only the discount block.
            // Any other type leaves both blocks and the explanation as laid out.
            if (coupon_type == 0) {//满减
                full_reduction_ll.setVisibility(View.VISIBLE);
                discount_ll.setVisibility(View.GONE);
                // Multi-use full-reduction coupons use max_money as the threshold, unlike
                // single-use ones, which use min_money. A use type other than 0 or 1 fills no
                // amounts.
                if (use_type == 0) {//多次
                    coupon_money.setText(String.valueOf(couponData.getCoupon_money()));
                    full_money.setText("满" + couponData.getMax_money() + "使用");
                    coupon_explain.setText("此优惠劵在有效期可多次使用，每次可根据消费金额优惠，直至优惠金额到" + couponData.getCoupon_money() + "元，消费券自动作废。最终解释权归使用农资店所有。");
                } else if (use_type == 1) {//单次
                    //满min_money元减coupon_money元
                    coupon_money.setText(String.valueOf(couponData.getCoupon_money()));
                    // Example: with min_money 100 and coupon_money 10, this line reads 满100使用 and
                    // the explanation says 满100元减10元, each number printed as its getter's type
                    // prints it.
                    full_money.setText("满" + couponData.getMin_money() + "使用");
                    coupon_explain.setText("此优惠劵为单次使用优惠券，满" + couponData.getMin_money() + "元减" + couponData.getCoupon_money() + "元。 最终解释权归使用农资店所有。");
                }
            } else if (coupon_type == 1) {//打折
                full_reduction_ll.setVisibility(View.GONE);
                discount_ll.setVisibility(View.VISIBLE);
                // For multi-use discounts, coupon_money is the discount rate and min_money is a
                // cap on the total saving rather than a threshold.
                if (use_type == 0) {//多次
                    discount_money.setText(String.valueOf(couponData.getCoupon_money()));
                    discount_full_money.setText("最多减" + couponData.getMin_money());
                    coupon_explain.setText("此优惠劵在有效期内可多次使用，每次使用打" + couponData.getCoupon_money() + "折。直到优惠金额到" + couponData.getMin_money() + "元，消费券作废。最终解释权归使用农资店所有。");
                } else if (use_type == 1) {//单次
                    //满min_money元打coupon_money折
                    discount_money.setText(String.valueOf(couponData.getCoupon_money()));
                    // For single-use discounts, min_money returns to being the spend threshold,
                    // for example 满100使用 for a min_money of 100.
                    discount_full_money.setText("满" + couponData.getMin_money() + "使用");
                    coupon_explain.setText("此优惠劵为单次使用优惠券，满" + couponData.getMin_money() + "元打" + couponData.getCoupon_money() + "折。 最终解释权归使用农资店所有。");
                }
            }
            // The QR image is drawn only when qrUrl is non-null. Otherwise the ImageView keeps
            // whatever the layout gives it.
            if (couponData.getQrUrl() != null) {
                // 600 is the requested pixel size of the code, and the null third argument means
                // no logo is placed in the centre. The encoding runs on the main thread during
                // onCreate.
                Bitmap qrcodeBitmap = CodeUtils.createQRCode(couponData.getQrUrl(), 600, null);
                coupon_qrcode.setImageBitmap(qrcodeBitmap);
            }
        }
    }
}
