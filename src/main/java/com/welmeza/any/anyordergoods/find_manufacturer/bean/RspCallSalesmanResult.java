/*
 * Holds one response of the call-salesman query: a status, one DataBean and paging details. Each
 * is exposed through plain getters and setters that store and return values unchanged, null
 * included.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.io.Serializable;

/**
 * <pre>
 *     desc    : 拨打销售电话查询列表数据
 * </pre>
 */
public class RspCallSalesmanResult {

    private RspState status;
    /**
     * Holds a single DataBean rather than a list.
     */
    private DataBean data;
    /**
     * Paging details sit beside the data, not inside it.
     */
    private RspPagger pagger;

    public RspState getStatus() {
        return status;
    }

    public void setStatus(RspState status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public RspPagger getPagger() {
        return pagger;
    }

    public void setPagger(RspPagger pagger) {
        this.pagger = pagger;
    }

    /**
     * Static and Serializable, so an entry can exist without the outer response and can be written
     * with Java serialization on its own. The outer class is not Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * The string fields stay null until set.
         */
        private String id;
        private String busEntName;
        private String areaCode;
        /**
         * state and isSendOut are primitive ints, so they read 0 until set, and a missing value
         * cannot be told apart from a real zero.
         */
        private int state;
        private int isSendOut;
        private String loginName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusEntName() {
            return busEntName;
        }

        public void setBusEntName(String busEntName) {
            this.busEntName = busEntName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getIsSendOut() {
            return isSendOut;
        }

        public void setIsSendOut(int isSendOut) {
            this.isSendOut = isSendOut;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
