/*
 * Holds one level of area choices (province, city or district) as id and name pairs.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 省、市或区的列表
 */
public class RspShopAreaResult {
    private RspState status;
    private List<DataBean> data;

    public RspState getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String areaName;

        public String getId() {
            return id;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
