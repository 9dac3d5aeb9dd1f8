/*
 * Wraps the answer to setting a default address or deleting one: a status plus a data object that
 * carries a message string.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

/**
 * 设置默认地址、删除地址的结果，data不为空时为失败原因
 */
public class ResShopSetAddressResult {
    private RspState status;
    private DataBean data;

    public RspState getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
