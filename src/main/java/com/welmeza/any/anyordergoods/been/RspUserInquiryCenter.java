/*
 * Holds one response record that pairs a User and an Organization with the counts and totals tied
 * to them. Each field has a plain getter and setter with no checks.
 */
package com.welmeza.any.anyordergoods.been;

public class RspUserInquiryCenter {
    private int tradeOrderCount ;
    private Organization organization;
    /**
     * Kept as a String, while the counts and tradeAmount beside it are int, so any arithmetic on
     * it needs parsing first.
     */
    private String supplierDeposit;
    private int registerDays;
    private int buyOrderCount;
    /**
     * An int, so the amount holds whole numbers only, up to Integer.MAX_VALUE (2147483647).
     */
    private int tradeAmount;
    private User user;

    public int getTradeOrderCount() {
        return tradeOrderCount;
    }

    public void setTradeOrderCount(int tradeOrderCount) {
        this.tradeOrderCount = tradeOrderCount;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getSupplierDeposit() {
        return supplierDeposit;
    }

    public void setSupplierDeposit(String supplierDeposit) {
        this.supplierDeposit = supplierDeposit;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public int getBuyOrderCount() {
        return buyOrderCount;
    }

    public void setBuyOrderCount(int buyOrderCount) {
        this.buyOrderCount = buyOrderCount;
    }

    public int getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(int tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
