/*
 * Page of withdrawal records; rows and total come on top of the base code and message.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import java.util.List;

/**
 * 提现记录：rows 为一页记录，total 为记录总数。
 */
public class WithdrawalRecordBean extends BaseBean {
    private List<WithdrawalRecordData> rows;
    /**
     * Total across all pages, so compare it to the rows loaded so far to know whether more remain.
     */
    private int total;

    public List<WithdrawalRecordData> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class WithdrawalRecordData {
        private String createTime;
        /**
         * Amount as text; parse it before doing arithmetic.
         */
        private String withdrawalMoney;
        /**
         * Step shown as ready-made text.
         */
        private String stepStr;

        public String getCreateTime() {
            return createTime;
        }

        public String getWithdrawalMoney() {
            return withdrawalMoney;
        }

        public String getStepStr() {
            return stepStr;
        }
    }
}
