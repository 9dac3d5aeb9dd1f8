/*
 * One month of recharge history: a month label and that month's records.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import java.util.List;

/**
 * 一个月的充值记录
 */
public class RechargeRecordData {
    private String month;
    private List<RecordDetail> details;

    public String getMonth() {
        return month;
    }

    public List<RecordDetail> getDetails() {
        return details;
    }
}
