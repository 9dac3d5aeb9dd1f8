/*
 * Mutable bean for one behaviour record. Every field, including the two times, is a String that is
 * null until its setter runs, and no format is checked here.
 */
package com.welmeza.any.anyordergoods.model;

/**
 * 页面行为统计记录：uid 用户，tid 终端，fid 操作编号，bd/ed 开始和结束时间
 */
public class BehaviorData {
    private String uid;
    private String tid;
    private String fid;
    /**
     * Free text next to fid; like the other fields, it is kept exactly as set.
     */
    private String operationDescription;
    private String bd;
    private String ed;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getOperationDescription() {
        return operationDescription;
    }

    public void setOperationDescription(String operationDescription) {
        this.operationDescription = operationDescription;
    }

    public String getBd() {
        return bd;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }
}
