/*
 * Holds a paged recharge-record response of RechargeRecordData entries and its status, with plain
 * accessors for each part.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

/**
 * 充值记录
 */
public class RspRechargeRecord {

    private RspState status;
    /**
     * Null until setData runs or a parser fills it. An empty list and a missing list are distinct
     * states.
     */
    private List<RechargeRecordData> data;
    private RspPagger pagger;

    public RspState getStatus() {
        return status;
    }

    public void setStatus(RspState status) {
        this.status = status;
    }

    public List<RechargeRecordData> getData() {
        return data;
    }

    public void setData(List<RechargeRecordData> data) {
        this.data = data;
    }

    public RspPagger getPagger() {
        return pagger;
    }

    public void setPagger(RspPagger pagger) {
        this.pagger = pagger;
    }
}
