package com.welmeza.any.anyordergoods.tools;

/**
 * 支付确认的回调：是否使用抵扣、支付方式 payType 1=微信 2=支付宝
 */
public interface ClickEvent3 {
    void click(boolean useDeduction, int payType);
}
