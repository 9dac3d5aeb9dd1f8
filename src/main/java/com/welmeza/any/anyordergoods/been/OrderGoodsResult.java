/*
 * Holds one page of goods that can be ordered: a status, a list of goods entries and the paging
 * data that tells the caller how many pages exist. Each goods entry can carry several group
 * prices, and it also carries the shop fields that a shop list entry has (busEntId, userType,
 * orgName).
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

/**
 * 订货商品列表（ordGoodsListByOrderApp）
 */
public class OrderGoodsResult {
    private RspState status;
    private List<DataBean> data;
    /**
     * Read its total page count to decide whether another page can be requested.
     */
    private RspPagger pagger;

    public RspState getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public RspPagger getPagger() {
        return pagger;
    }

    public static class DataBean {
        private String goodsId;
        private String goodsImgUrl;
        private String goodsName;
        /**
         * One goods entry can have several prices, one per group type, so the caller picks the
         * price whose groupType matches.
         */
        private List<GroupPriceBean> groupPrice;
        private String saleUnit;
        private String goodsType;
        private String proEntName;
        private String productRegNum;
        /*店铺（商户）*/
        private String busEntId;
        private String userType;
        private String orgName;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<GroupPriceBean> getGroupPrice() {
            return groupPrice;
        }

        public String getSaleUnit() {
            return saleUnit;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getProEntName() {
            return proEntName;
        }

        public String getProductRegNum() {
            return productRegNum;
        }

        public String getBusEntId() {
            return busEntId;
        }

        public String getUserType() {
            return userType;
        }

        public String getOrgName() {
            return orgName;
        }

        public static class GroupPriceBean {
            /**
             * Key that selects which price applies to a given customer group.
             */
            private String groupType;
            /*-1 为询价*/
            private double groupMoney;

            public String getGroupType() {
                return groupType;
            }

            public double getGroupMoney() {
                return groupMoney;
            }
        }
    }
}
