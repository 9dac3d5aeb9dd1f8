/*
 * Lists the recharge values on offer, each with an id, a face value and a sale price. Both amounts
 * are BigDecimal, so a price below face value (for example 100 face, 98 price) is kept exactly.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.math.BigDecimal;
import java.util.List;

/**
 * 充值面额列表（话费 getFeePhoneAll、电费 getElectricityList）
 */
public class RspRechargeGoodResult {
    private RspState status;
    private List<RechargeGood> data;

    public RspState getStatus() {
        return status;
    }

    public List<RechargeGood> getData() {
        return data;
    }

    public static class RechargeGood {
        /**
         * The id is what a recharge order refers to.
         */
        private String id;
        private BigDecimal faceValue;//面值
        private BigDecimal price;//售价

        public String getId() {
            return id;
        }

        public BigDecimal getFaceValue() {
            return faceValue;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
