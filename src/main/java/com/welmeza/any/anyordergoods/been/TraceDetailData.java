/*
 * Holds text fields describing a traced product record: business and customer names, product
 * number and category, and groups of pesticide, seed and manure attributes. Every field is a
 * String, dates and dosage included, so any date ordering or numeric check must parse them first.
 * Getters return the stored values, and the setters from setBusEntName through setSeedCropName
 * assign without checks.
 */
package com.welmeza.any.anyordergoods.been;

/**
 *
 * 追溯信息
 */
public class TraceDetailData {
    private String busEntName;
    private String customerName;
    /**
     * pdNo is kept as text, so leading zeros survive.
     */
    private String pdNo;
    private String category;
    private String categoryName;
    private String productName;
    /**
     * The start and end dates are plain Strings, so text ordering matches date order only when
     * both use the same zero-padded layout. Otherwise "9" sorts after "10".
     */
    private String pesticideStartDate;
    private String pesticideEndDate;
    /**
     * orgName and busEntName are separate name fields with no link between them in this class.
     */
    private String orgName;
    /**
     * pesticideVirulence, pesticideDicName and pesticideDosage are free text, and no code here
     * checks them against category.
     */
    private String pesticideVirulence;
    /**
     * typeCode and typeCodeName are stored separately, as are category and categoryName. The class
     * never looks one up from the other, so both halves of each pair must be set.
     */
    private String pesticideDicName;
    private String typeCode;
    private String typeCodeName;
    private String pesticideDosage;
    /**
     * seedIsTransgene is a String rather than a boolean, so its values are whatever text the
     * source supplies.
     */
    private String seedChackYear;
    private String seedIssuedBy;
    private String seedIsTransgene;
    private String seedCropName;
    private String manureProShape;
    private String manureCropName;

    public String getBusEntName() {
        return busEntName;
    }

    public void setBusEntName(String busEntName) {
        this.busEntName = busEntName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPdNo() {
        return pdNo;
    }

    public void setPdNo(String pdNo) {
        this.pdNo = pdNo;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPesticideStartDate() {
        return pesticideStartDate;
    }

    public void setPesticideStartDate(String pesticideStartDate) {
        this.pesticideStartDate = pesticideStartDate;
    }

    public String getPesticideEndDate() {
        return pesticideEndDate;
    }

    public void setPesticideEndDate(String pesticideEndDate) {
        this.pesticideEndDate = pesticideEndDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPesticideVirulence() {
        return pesticideVirulence;
    }

    public void setPesticideVirulence(String pesticideVirulence) {
        this.pesticideVirulence = pesticideVirulence;
    }

    public String getPesticideDicName() {
        return pesticideDicName;
    }

    public void setPesticideDicName(String pesticideDicName) {
        this.pesticideDicName = pesticideDicName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }

    public void setTypeCodeName(String typeCodeName) {
        this.typeCodeName = typeCodeName;
    }

    public String getPesticideDosage() {
        return pesticideDosage;
    }

    public void setPesticideDosage(String pesticideDosage) {
        this.pesticideDosage = pesticideDosage;
    }

    public String getSeedChackYear() {
        return seedChackYear;
    }

    public void setSeedChackYear(String seedChackYear) {
        this.seedChackYear = seedChackYear;
    }

    public String getSeedIssuedBy() {
        return seedIssuedBy;
    }

    public void setSeedIssuedBy(String seedIssuedBy) {
        this.seedIssuedBy = seedIssuedBy;
    }

    public String getSeedIsTransgene() {
        return seedIsTransgene;
    }

    public void setSeedIsTransgene(String seedIsTransgene) {
        this.seedIsTransgene = seedIsTransgene;
    }

    public String getSeedCropName() {
        return seedCropName;
    }

    public void setSeedCropName(String seedCropName) {
        this.seedCropName = seedCropName;
    }

    public String getManureProShape() {
        return manureProShape;
    }

    public void setManureProShape(String manureProShape) {

    }

    public String getManureCropName() {
        return manureCropName;
    }

    public void setManureCropName(String manureCropName) {

    }
}
