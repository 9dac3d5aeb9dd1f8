/*
 * Holds every saved address. Each entry carries the server fields plus two flags with setters,
 * check and visble, for list state.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.io.Serializable;
import java.util.List;

/**
 * 全部收货地址
 */
public class RspShopAllAddressResult {
    private RspState status;
    private List<DataBean> data;

    public RspState getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable, so an entry can be put into an Intent extra or a Bundle.
     */
    public static class DataBean implements Serializable {
        private String addressId;
        private String trueName;
        private String mobile;
        private String areaInfo;
        private int isDefault;//1默认地址
        private boolean check;//当前在使用
        private boolean visble;//显示操作栏

        public String getAddressId() {
            return addressId;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        /**
         * ShopConfirmOrderActivity compares this value with 1 to pick the address it shows when
         * none has been chosen yet.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isVisble() {
            return visble;
        }

        public void setVisble(boolean visble) {
            this.visble = visble;
        }
    }
}
