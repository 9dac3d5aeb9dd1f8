/*
 * Holds one page of mall goods together with paging info about the whole result.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 商城商品列表（分页）
 */
public class RspShopGoodsResult {
    private RspState status;
    private List<DataBean> data;
    /**
     * Paging totals for the whole result, read alongside data to decide whether another page can
     * be requested.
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
        private String goodsName;
        private double storePrice;
        private String goodsImgPath;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getStorePrice() {
            return storePrice;
        }

        public String getGoodsImgPath() {
            return goodsImgPath;
        }
    }
}
