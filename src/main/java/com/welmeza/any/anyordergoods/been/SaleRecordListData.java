/*
 * Describes one sale record as a serializable bean: receipt and customer details, amounts due and
 * received, several kinds of discount, points, payment and delivery codes, and per-line figures
 * such as salePrice and canReturnCount. Every accessor is a direct read or write with no
 * validation or derived values. Relations such as receivable against officialReceipts and arrears
 * are kept only by the code that fills the object. Money appears both as double and as BigDecimal,
 * and some counts arrive as String, so callers convert per field.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 销售记录
 */
public class SaleRecordListData implements Serializable {
    private String id;
    private String oddNumber;
    /**
     * receivable, officialReceipts, arrears and the preferential amounts are double, which stores
     * binary fractions. For example, 0.1 + 0.2 gives 0.30000000000000004, so sums built from these
     * can carry tiny tails.
     */
    private double receivable;
    private double officialReceipts;
    private String saleDate;
    private String customerName;
    private String operaterName;
    /**
     * isDelivery and deliveryState are int codes, not booleans; the class assigns no meaning to
     * their values.
     */
    private int isDelivery;
    private int deliveryState;
    private double preferential;
    /**
     * Integer rather than int, so it reads as null until set, and auto-unboxing it into an int
     * while null throws NullPointerException. saleIntegral behaves the same way.
     */
    private Integer isIntegral;
    private int integralTotalNum;
    private int paymentType;
    /**
     * isPrescription and setPrescription follow the JavaBeans boolean pattern, so the property
     * name is prescription. The isDelete and isDel accessors below work the same way for the
     * properties delete and del.
     */
    private boolean isPrescription;
    private String cropName;
    private String cropArea;
    private Integer saleIntegral;
    private double arrears;
    private String membershipIdNum;
    /**
     * prePayment is a String while cashMoney and prestoreMoney are BigDecimal, so comparing them
     * needs a conversion first.
     */
    private String prePayment;
    private String address;
    private String tel;
    private String cardId;
    /**
     * isDelete and isDel are two separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private boolean isDelete;
    /**
     * BigDecimal keeps exact decimal digits, unlike the double amounts, and is null until set.
     */
    private BigDecimal cashMoney;
    private BigDecimal prestoreMoney;
    private String saleSignaturePath;
    private String saleBarCode;
    private double customerPreferential;
    private double couponPreferential;
    /**
     * useCouponStatus is an int code stored as given; no code here ties couponPreferential to it.
     */
    private int useCouponStatus;
    private double memberPreferential;
    private boolean isDel;
    /**
     * saleCount and totalCount are Strings, so numeric use needs parsing, which throws
     * NumberFormatException on text that is not a number.
     */
    private String saleCount;
    private String totalCount;
    private String payTypeName;
    private String customerCode;
    /**
     * salePrice, canReturnCount and saleAmountMoney share names and types with fields of
     * SaleDetailData, but nothing here copies values to or from that class.
     */
    private double salePrice;
    private int canReturnCount;
    private double saleAmountMoney;

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public double getSaleAmountMoney() {
        return saleAmountMoney;
    }

    public void setSaleAmountMoney(double saleAmountMoney) {
        this.saleAmountMoney = saleAmountMoney;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getCanReturnCount() {
        return canReturnCount;
    }

    public void setCanReturnCount(int canReturnCount) {
        this.canReturnCount = canReturnCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOddNumber() {
        return oddNumber;
    }

    public void setOddNumber(String oddNumber) {
        this.oddNumber = oddNumber;
    }

    public double getReceivable() {
        return receivable;
    }

    public void setReceivable(double receivable) {
        this.receivable = receivable;
    }

    public double getOfficialReceipts() {
        return officialReceipts;
    }

    public void setOfficialReceipts(double officialReceipts) {
        this.officialReceipts = officialReceipts;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOperaterName() {
        return operaterName;
    }

    public void setOperaterName(String operaterName) {
        this.operaterName = operaterName;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public int getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(int deliveryState) {
        this.deliveryState = deliveryState;
    }

    public double getPreferential() {
        return preferential;
    }

    public void setPreferential(double preferential) {
        this.preferential = preferential;
    }

    public Integer getIsIntegral() {
        return isIntegral;
    }

    public void setIsIntegral(Integer isIntegral) {
        this.isIntegral = isIntegral;
    }

    public int getIntegralTotalNum() {
        return integralTotalNum;
    }

    public void setIntegralTotalNum(int integralTotalNum) {
        this.integralTotalNum = integralTotalNum;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isPrescription() {
        return isPrescription;
    }

    /**
     * The parameter prescription differs from the field name, so the assignment needs no this.
     */
    public void setPrescription(boolean prescription) {
        isPrescription = prescription;
    }

    public String getCropArea() {
        return cropArea;
    }

    public void setCropArea(String cropArea) {
        this.cropArea = cropArea;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public Integer getSaleIntegral() {
        return saleIntegral;
    }

    public void setSaleIntegral(Integer saleIntegral) {
        this.saleIntegral = saleIntegral;
    }

    public double getArrears() {
        return arrears;
    }

    public void setArrears(double arrears) {
        this.arrears = arrears;
    }

    public String getMembershipIdNum() {
        return membershipIdNum;
    }

    public void setMembershipIdNum(String membershipIdNum) {
        this.membershipIdNum = membershipIdNum;
    }

    public String getPrePayment() {
        return prePayment;
    }

    public void setPrePayment(String prePayment) {
        this.prePayment = prePayment;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public BigDecimal getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(BigDecimal cashMoney) {
        this.cashMoney = cashMoney;
    }

    public BigDecimal getPrestoreMoney() {
        return prestoreMoney;
    }

    public void setPrestoreMoney(BigDecimal prestoreMoney) {
        this.prestoreMoney = prestoreMoney;
    }

    public String getSaleSignaturePath() {
        return saleSignaturePath;
    }

    public void setSaleSignaturePath(String saleSignaturePath) {
        this.saleSignaturePath = saleSignaturePath;
    }

    public String getSaleBarCode() {
        return saleBarCode;
    }

    public void setSaleBarCode(String saleBarCode) {
        this.saleBarCode = saleBarCode;
    }

    public double getCouponPreferential() {
        return couponPreferential;
    }

    public void setCouponPreferential(double couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    public double getCustomerPreferential() {
        return customerPreferential;
    }

    public void setCustomerPreferential(double customerPreferential) {
        this.customerPreferential = customerPreferential;
    }

    public int getUseCouponStatus() {
        return useCouponStatus;
    }

    public void setUseCouponStatus(int useCouponStatus) {
        this.useCouponStatus = useCouponStatus;
    }

    public double getMemberPreferential() {
        return memberPreferential;
    }

    public void setMemberPreferential(double memberPreferential) {
        this.memberPreferential = memberPreferential;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * Like the other setters, stores the String as given, null included.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
