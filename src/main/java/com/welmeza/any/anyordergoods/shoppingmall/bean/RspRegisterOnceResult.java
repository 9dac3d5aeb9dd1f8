/*
 * Holds the answer to a mall registration call: a status plus a data object whose code and msg
 * describe the outcome.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

/**
 * 商城授权（registerOnce / register）：code 500 已授权，200 授权成功
 */
public class RspRegisterOnceResult {
    private RspState status;
    private ResultData data;

    public RspState getStatus() {
        return status;
    }

    public ResultData getData() {
        return data;
    }

    public static class ResultData {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
