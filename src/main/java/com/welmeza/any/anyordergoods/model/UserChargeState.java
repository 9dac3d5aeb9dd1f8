/*
 * Mutable bean for a charge state. Numbers default to 0 and the flag to false until their setters
 * run.
 */
package com.welmeza.any.anyordergoods.model;

/**
 * 账号计费状态：剩余天数、是否到期、到期类型、续费价格
 */
public class UserChargeState {
    private int residueDay;
    private boolean overDueStatus;
    /**
     * A bare int with no constants defined here, so its meaning comes from whoever sets it.
     */
    private int overDueType;
    /**
     * Kept as text and never parsed into a number here.
     */
    private String price;

    public int getResidueDay() {
        return residueDay;
    }

    public void setResidueDay(int residueDay) {
        this.residueDay = residueDay;
    }

    public boolean isOverDueStatus() {
        return overDueStatus;
    }

    public void setOverDueStatus(boolean overDueStatus) {
        this.overDueStatus = overDueStatus;
    }

    public int getOverDueType() {
        return overDueType;
    }

    public void setOverDueType(int overDueType) {
        this.overDueType = overDueType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
