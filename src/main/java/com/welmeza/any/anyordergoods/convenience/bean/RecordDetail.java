/*
 * One recharge record as shown in the history list. All fields except the amount are strings taken
 * straight from the reply, including the time and the state text.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import java.math.BigDecimal;

/**
 * 一条充值记录
 */
public class RecordDetail {
    private String mobile;
    private String cardNum;
    private String areaName;
    private String typeStr;
    private String rechargeTypeStr;
    private String remark;
    /**
     * Kept as a string, so it must be parsed to a long before it can be turned into a date.
     */
    private String createTime;//毫秒
    /**
     * BigDecimal keeps the amount exact, so compare it with compareTo, not equals, when scale can
     * differ.
     */
    private BigDecimal orderAmount;
    private String orderStateStr;

    public String getMobile() {
        return mobile;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getRechargeTypeStr() {
        return rechargeTypeStr;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getOrderStateStr() {
        return orderStateStr;
    }
}
