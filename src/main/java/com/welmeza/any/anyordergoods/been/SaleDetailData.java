/*
 * Carries one line of a sale as a mutable bean: product identity, quantity and price figures, unit
 * and packaging text, and attached PrescriptionInfoData and ComboGoodItem lists, plus a toString
 * for readable output. Each getter returns the stored value or reference as is, and each setter
 * overwrites it with no validation. Unset primitives read as 0 or false and unset objects as null.
 * No field is derived from another inside the class, so whatever code fills saleCount, salePrice
 * and saleAmountMoney must keep them consistent itself.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

/**
 *
 * 类概述：药品信息
 */
public class SaleDetailData {
    private String detailId;
    private String saleId;
    private String productName;
    private String productCode;
    /**
     * saleCount is a double, so it can hold fractions such as 2.5, while canReturnCount and
     * inventoryToSale are int. Comparing them needs an explicit conversion.
     */
    private double saleCount;
   private double salePrice;
    /**
     * Stored independently of saleCount and salePrice, because the class never computes it. A line
     * of 2 at 3.5 shows 7.0 here only if the caller set 7.0.
     */
    private double saleAmountMoney;
    private String priceUnit;
    private String packSpec;
    private String produceDate;
    private String proEntName;
    private String saleUnitName;
    private double goodsSalePrice;
    private int canReturnCount;
    /**
     * A String kept beside the numeric saleCount; no code here links the two values.
     */
    private String saleCountTransform;
    /**
     * The field carries the is prefix, but the accessors isSaleUnit and setSaleUnit follow the
     * JavaBeans boolean pattern, which names the property saleUnit.
     */
    private boolean isSaleUnit;
    private String productRegNum;
    private String goodCategory;
    private String inventoryUnit;
    /**
     * The setter stores the list reference as given without copying it, so later changes to the
     * caller's list show through this object.
     */
    private List<PrescriptionInfoData> nz_baikeData;
    private int inventoryToSale;
    private String goodId;
    /**
     * goodType is a plain int code; the class gives no meaning to its values.
     */
    private int goodType;
    /**
     * Stored by reference like nz_baikeData, with no copy and null until set.
     */
    private List<ComboGoodItem> comboGoodItem;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public int getCanReturnCount() {
        return canReturnCount;
    }

    public void setCanReturnCount(int canReturnCount) {
        this.canReturnCount = canReturnCount;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(double saleCount) {
        this.saleCount = saleCount;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getSaleAmountMoney() {
        return saleAmountMoney;
    }

    public void setSaleAmountMoney(double saleAmountMoney) {
        this.saleAmountMoney = saleAmountMoney;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getPackSpec() {
        return packSpec;
    }

    public void setPackSpec(String packSpec) {
        this.packSpec = packSpec;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getProEntName() {
        return proEntName;
    }

    public void setProEntName(String proEntName) {
        this.proEntName = proEntName;
    }

    public String getSaleUnitName() {
        return saleUnitName;
    }

    public void setSaleUnitName(String saleUnitName) {
        this.saleUnitName = saleUnitName;
    }

    public double getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(double goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getSaleCountTransform() {
        return saleCountTransform;
    }

    public void setSaleCountTransform(String saleCountTransform) {
        this.saleCountTransform = saleCountTransform;
    }

    public boolean isSaleUnit() {
        return isSaleUnit;
    }

    /**
     * The parameter name differs from the field isSaleUnit, so the plain assignment reaches the
     * field without this.
     */
    public void setSaleUnit(boolean saleUnit) {
        isSaleUnit = saleUnit;
    }

    public String getProductRegNum() {
        return productRegNum;
    }

    public void setProductRegNum(String productRegNum) {
        this.productRegNum = productRegNum;
    }

    public String getGoodCategory() {
        return goodCategory;
    }

    public void setGoodCategory(String goodCategory) {
        this.goodCategory = goodCategory;
    }

    public String getInventoryUnit() {
        return inventoryUnit;
    }

    public void setInventoryUnit(String inventoryUnit) {
        this.inventoryUnit = inventoryUnit;
    }

    public List<PrescriptionInfoData> getNz_baikeData() {
        return nz_baikeData;
    }

    public void setNz_baikeData(List<PrescriptionInfoData> nz_baikeData) {
        this.nz_baikeData = nz_baikeData;
    }

    public int getInventoryToSale() {
        return inventoryToSale;
    }

    public void setInventoryToSale(int inventoryToSale) {
        this.inventoryToSale = inventoryToSale;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ComboGoodItem> getComboGoodItem() {
        return comboGoodItem;
    }

    public void setComboGoodItem(List<ComboGoodItem> comboGoodItem) {
        this.comboGoodItem = comboGoodItem;
    }

    @Override
    public String toString() {
        // Builds the text from the fields detailId through nz_baikeData in declaration order, with
        // String values in single quotes and null fields printed as null. inventoryToSale, goodId,
        // goodType and comboGoodItem do not appear in the output.
        return "SaleDetailData{" +
                "detailId='" + detailId + '\'' +
                ", saleId='" + saleId + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", saleCount=" + saleCount +
                ", salePrice=" + salePrice +
                ", saleAmountMoney=" + saleAmountMoney +
                ", priceUnit='" + priceUnit + '\'' +
                ", packSpec='" + packSpec + '\'' +
                ", produceDate='" + produceDate + '\'' +
                ", proEntName='" + proEntName + '\'' +
                ", saleUnitName='" + saleUnitName + '\'' +
                ", goodsSalePrice=" + goodsSalePrice +
                ", canReturnCount=" + canReturnCount +
                ", saleCountTransform='" + saleCountTransform + '\'' +
                ", isSaleUnit=" + isSaleUnit +
                ", productRegNum='" + productRegNum + '\'' +
                ", goodCategory='" + goodCategory + '\'' +
                ", inventoryUnit='" + inventoryUnit + '\'' +
                ", nz_baikeData=" + nz_baikeData +
                '}';
    }
}
