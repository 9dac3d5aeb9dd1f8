/*
 * Mutable holder for one call: its type, call id, start and end times, the connected user and
 * business name, and the salesman's phone and business id. Values go in through setters and come
 * back out through getters. toString lists every field for readable output.
 */
package com.tencent.liteav.trtccalling.ui.videocall;

/**
 * 通话信息：拨打视频时存入Hawk("callInfo")，通话结束时通过EventBus发出。
 * startTime 只在接通后有值；type 1 为电话通话。
 */
public class CallInfo {
    private int type;
    /**
     * Has a setter but no getter; in this class it is read only by toString.
     */
    private boolean record;
    private String callId;
    /**
     * Start and end times are kept as text in whatever form the caller supplies.
     */
    private String startTime;
    private String endTime;
    private String connectUserId;
    private String connectBusName;
    private String salemanPhone;
    private String salemanBusId;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setRecord(boolean record) { this.record = record; }
    public String getCallId() { return callId; }
    public void setCallId(String callId) { this.callId = callId; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getConnectUserId() { return connectUserId; }
    public void setConnectUserId(String connectUserId) { this.connectUserId = connectUserId; }
    public String getConnectBusName() { return connectBusName; }
    public void setConnectBusName(String connectBusName) { this.connectBusName = connectBusName; }
    public String getSalemanPhone() { return salemanPhone; }
    public void setSalemanPhone(String salemanPhone) { this.salemanPhone = salemanPhone; }
    public String getSalemanBusId() { return salemanBusId; }
    public void setSalemanBusId(String salemanBusId) { this.salemanBusId = salemanBusId; }

    @Override
    public String toString() {
        // Prints the fields in declaration order; null fields appear as "null".
        return "CallInfo{type=" + type + ", record=" + record + ", callId=" + callId + ", startTime=" + startTime
                + ", endTime=" + endTime + ", connectUserId=" + connectUserId + ", connectBusName=" + connectBusName
                + ", salemanPhone=" + salemanPhone + ", salemanBusId=" + salemanBusId + "}";
    }
}
