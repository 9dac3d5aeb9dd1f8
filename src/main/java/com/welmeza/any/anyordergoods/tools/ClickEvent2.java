package com.welmeza.any.anyordergoods.tools;

/**
 * 选择支付方式的回调：way 1=微信 2=支付宝
 */
public interface ClickEvent2 {
    void click();

    void click(int way);
}
