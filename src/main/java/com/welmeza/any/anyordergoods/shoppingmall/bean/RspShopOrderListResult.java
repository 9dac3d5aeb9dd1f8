/*
 * Holds one page of mall orders as read from a response: a status, the orders and paging info.
 * Each order carries its ids, a total price, a numeric status and its goods lines, and each line
 * has an image, name, unit price, count and spec text. Only getters are declared, with no setters
 * or constructors, so fields can be filled only by reflection such as JSON mapping.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 商城订单列表（分页）
 */
public class RspShopOrderListResult {
    private RspState status;
    /**
     * Null when never filled; the getter hands back this list itself, not a copy.
     */
    private List<DataBean> data;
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
        private String orderId;
        private String orderNum;
        /**
         * A double amount; DoubleUtil's BigDecimal helpers avoid binary rounding when such amounts
         * are added or multiplied.
         */
        private double totalPrice;
        private int orderStatus;
        private List<GoodCartsBean> goodCarts;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public List<GoodCartsBean> getGoodCarts() {
            return goodCarts;
        }

        public static class GoodCartsBean {
            private String goodImg;
            private String goodName;
            private double price;
            private int count;
            private String specInfo;

            public String getGoodImg() {
                return goodImg;
            }

            public String getGoodName() {
                return goodName;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getSpecInfo() {
                return specInfo;
            }
        }
    }
}
