/*
 * Holds a reply that starts payment: a status plus the address of the pay page that the app opens.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import com.welmeza.any.anyordergoods.been.RspState;

/**
 * 发起支付结果（bestpay_ali、wx）：orderInfo 为支付页面地址
 */
public class RspayAppChargeServiceAli {
    private RspState status;
    private ChargeData data;

    public RspState getStatus() {
        return status;
    }

    public ChargeData getData() {
        return data;
    }

    public static class ChargeData {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
