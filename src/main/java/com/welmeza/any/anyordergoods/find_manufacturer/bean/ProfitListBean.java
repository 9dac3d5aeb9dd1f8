/*
 * Page of call reward records; the page rows and the overall total come on top of the base code
 * and message.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import java.util.List;

/**
 * 通话奖励列表：rows 为一页记录，total 为记录总数。
 */
public class ProfitListBean extends BaseBean {
    private List<profitData> rows;
    /**
     * Count of all records, not just this page, so load more while the rows seen so far are fewer
     * than it.
     */
    private int total;

    public List<profitData> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class profitData {
        private String createTime;
        private String explan;
        /**
         * Money as text, not a number, so it must be parsed before any sum.
         */
        private String profitMoney;

        public String getCreateTime() {
            return createTime;
        }

        public String getExplan() {
            return explan;
        }

        public String getProfitMoney() {
            return profitMoney;
        }
    }
}
