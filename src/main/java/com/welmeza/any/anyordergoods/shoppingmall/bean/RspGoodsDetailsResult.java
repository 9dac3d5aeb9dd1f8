/*
 * Holds a product's detail answer: the image list, name, spec, store price and detail text.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.google.gson.JsonObject;
import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 商品详情
 */
public class RspGoodsDetailsResult {
    private RspState status;
    private DataBean data;

    public RspState getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Image addresses in the order received; the field is null when the answer omits it.
         */
        private List<String> imgs;
        private String goodsName;
        /** 规格：规格名 → [{id,value}]，toString()即JSON文本 */
        private JsonObject spec;
        private double goodStorePrice;
        private String goodsDetail;

        public List<String> getImgs() {
            return imgs;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public JsonObject getSpec() {
            return spec;
        }

        public double getGoodStorePrice() {
            return goodStorePrice;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }
    }
}
