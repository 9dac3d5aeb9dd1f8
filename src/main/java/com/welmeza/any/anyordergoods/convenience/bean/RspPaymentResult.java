/*
 * Result of placing a phone or power recharge order: a status plus the order id, a pay URL for
 * scanning and the amount that can be offset.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.math.BigDecimal;

/**
 * 充值下单结果（addTelephone、addElectric）
 */
public class RspPaymentResult {
    private RspState status;
    private PaymentData data;

    public RspState getStatus() {
        return status;
    }

    public PaymentData getData() {
        return data;
    }

    public static class PaymentData {
        private String orderId;
        private String qrurl;//扫码支付地址
        /**
         * BigDecimal so money sums stay exact.
         */
        private BigDecimal counteractMoney;//可抵扣金额

        public String getOrderId() {
            return orderId;
        }

        public String getQrurl() {
            return qrurl;
        }

        public BigDecimal getCounteractMoney() {
            return counteractMoney;
        }
    }
}
