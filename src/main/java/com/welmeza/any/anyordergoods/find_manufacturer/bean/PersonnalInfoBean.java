/*
 * Response body carrying two profit totals, the total profit and the total withdrawn. Both are
 * BigDecimal, so amounts keep exact decimal digits.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import java.math.BigDecimal;

public class PersonnalInfoBean extends BaseBean {

    private PersonInfoData data;

    public PersonInfoData getData() {
        return data;
    }

    public void setData(PersonInfoData data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so each PersonInfoData instance is tied to an
     * enclosing PersonnalInfoBean.
     */
    public class PersonInfoData {
        private BigDecimal allWithdrawalProfit;
        private BigDecimal allProfit;

        public BigDecimal getAllWithdrawalProfit() {
            return allWithdrawalProfit;
        }

        public void setAllWithdrawalProfit(BigDecimal allWithdrawalProfit) {
            this.allWithdrawalProfit = allWithdrawalProfit;
        }

        public BigDecimal getAllProfit() {
            return allProfit;
        }

        public void setAllProfit(BigDecimal allProfit) {
            this.allProfit = allProfit;
        }
    }
}
