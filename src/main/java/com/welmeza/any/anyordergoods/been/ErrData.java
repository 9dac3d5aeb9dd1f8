/*
 * Holds an error as a numeric type and a reason text; both are plain fields, and errType reads 0
 * until set.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 此类描述的是 : 异常信息
 */

public class ErrData {
    private int errType;
    private String errReason;

    public String getErrReason() {
        return errReason;
    }

    public void setErrReason(String errReason) {
        this.errReason = errReason;
    }

    public int getErrType() {
        return errType;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }
}
