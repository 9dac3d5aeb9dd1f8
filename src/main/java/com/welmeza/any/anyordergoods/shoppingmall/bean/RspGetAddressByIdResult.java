/*
 * Holds one stored address: the contact name, mobile and area text in addressInfo, plus the
 * province, city and district, each as an id and name pair. All three area levels use AreaBean, so
 * one type serves every level.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

/**
 * 一个收货地址及其省市区
 */
public class RspGetAddressByIdResult {
    private RspState status;
    private DataBean data;

    public RspState getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AddressInfoBean addressInfo;
        private AreaBean province;
        private AreaBean city;
        private AreaBean district;

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public AreaBean getProvince() {
            return province;
        }

        public AreaBean getCity() {
            return city;
        }

        public AreaBean getDistrict() {
            return district;
        }
    }

    public static class AddressInfoBean {
        private String trueName;
        private String mobile;
        private String areaInfo;

        public String getTrueName() {
            return trueName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreaInfo() {
            return areaInfo;
        }
    }

    /**
     * Has the same fields as RspShopAreaResult.DataBean (id and areaName) but is a separate type,
     * so one cannot be passed where the other is expected.
     */
    public static class AreaBean {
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
