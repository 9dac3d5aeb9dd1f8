/*
 * Carries a cart response: a status plus one data object that names a store and lists its cart
 * lines; each getter returns the stored field, so it is null when the parsed data lacked it.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 购物车
 */
public class RspShoppingCartResult {
    private RspState status;
    private DataBean data;

    public RspState getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String storeId;
        private List<GoodCartListBean> goodCartList;

        public String getStoreId() {
            return storeId;
        }

        public List<GoodCartListBean> getGoodCartList() {
            return goodCartList;
        }
    }
}
