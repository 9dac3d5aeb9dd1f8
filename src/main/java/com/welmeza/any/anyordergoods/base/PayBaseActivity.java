/*
 * Base for pay pages. showPayDialog opens a PayDialog with the order id, order amount and
 * deductible amount, and forwards the user's choice of deduction and pay type to pay(). In this
 * class pay and init are empty.
 */
package com.welmeza.any.anyordergoods.base;

import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.convenience.PayDialog;
import com.welmeza.any.anyordergoods.tools.ClickEvent3;

import java.math.BigDecimal;

/**
 * 便民充值的支付基类：下单成功后 showPayDialog 弹出支付框（订单金额、可抵扣金额），
 * 确认后 pay() 按所选方式支付 orderId；支付成功后子类以 init() 复位页面。
 */
public class PayBaseActivity extends BaseActivity {
    protected int useModule;//支付模块 2=电费 3=话费
    protected String orderId;

    /**
     * The orderId passed here goes only to the dialog; the orderId field is not set by this
     * method.
     */
    protected void showPayDialog(String orderId, BigDecimal orderAmount, BigDecimal deductionAmount) {
        PayDialog payDialog = new PayDialog(this, "");
        // The dialog is shown first and filled with initData afterwards; the callback is attached
        // last.
        payDialog.show();
        payDialog.initData(orderId, orderAmount, deductionAmount);
        payDialog.setClickEvent3(new ClickEvent3() {
            @Override
            public void click(boolean useDeduction, int payType) {
                pay(useDeduction, payType);
            }
        });
    }

    /** 支付 orderId：由子类的收银页接手 */
    protected void pay(boolean useDeduction, int payType) {
    }

    public void init() {
    }
}
