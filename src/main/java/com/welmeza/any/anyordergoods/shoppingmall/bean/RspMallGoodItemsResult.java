/*
 * Holds the list of mall goods categories, each with an id and a display name.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 商城商品分类
 */
public class RspMallGoodItemsResult {
    private RspState status;
    /**
     * A bare list rather than a wrapping object, so the JSON data field must be an array.
     */
    private List<MallGoodItem> data;

    public RspState getStatus() {
        return status;
    }

    public List<MallGoodItem> getData() {
        return data;
    }

    public static class MallGoodItem {
        private String gcId;
        private String gcName;

        public String getGcId() {
            return gcId;
        }

        public String getGcName() {
            return gcName;
        }
    }
}
