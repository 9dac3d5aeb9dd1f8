/*
 * Holds a paged response of ElectricityPayData entries together with its status, with plain
 * accessors for each part.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.util.List;

public class RspElectricityAreaResult {
    private RspState status;
    /**
     * Null until setData is called or a parser fills it, so callers should check it before
     * iterating.
     */
    private List<ElectricityPayData> data;
    private RspPagger pagger;

    public RspState getStatus() {
        return status;
    }

    public void setStatus(RspState status) {
        this.status = status;
    }

    public List<ElectricityPayData> getData() {
        return data;
    }

    public void setData(List<ElectricityPayData> data) {
        this.data = data;
    }

    public RspPagger getPagger() {
        return pagger;
    }

    public void setPagger(RspPagger pagger) {
        this.pagger = pagger;
    }
}
