/*
 * Holds one page of manufacturers: a status, the manufacturer rows and paging data that gives the
 * total page count.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.io.Serializable;
import java.util.List;

/**
 * 厂家列表：status、一页厂家和分页信息。
 */
public class RspManufactorUsersResult {
    private RspState status;
    private List<DataBean> data;
    /**
     * Its total page count tells when to stop asking for more pages.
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

    /**
     * 一个厂家；作为 Serializable 传给厂家商品页。
     */
    public static class DataBean implements Serializable {
        /**
         * Id used to look up this manufacturer's goods.
         */
        private String id;
        private String busEntName;

        public String getId() {
            return id;
        }

        public String getBusEntName() {
            return busEntName;
        }
    }
}
