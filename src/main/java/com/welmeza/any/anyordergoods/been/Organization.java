/*
 * Holds an enterprise's registration details as plain String fields: name, business scope,
 * address, licence and registration numbers, and the upload paths of the matching images. It
 * implements Serializable, so an instance can be written out whole by Java serialization. Nothing
 * is validated: each field is null until its setter runs, and the getters return whatever was
 * stored.
 */
package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;

public class Organization implements Serializable {
    /**
     * Record identifier kept as text, so it is compared as a String, not as a number.
     */
    private String id;
    private String fddbr;
    private String busScopeName; //经营范围
    private String enterpriseName;//企业名称（公司名称）
    private String addressDetail; //详细地址
    /**
     * The licence number and the registration number are separate values, each paired with its own
     * upload path: busLicenseUrl for the licence and busLicRegUrl for the registration.
     */
    private String busLicenseNo;//营业执照编码
    private String busLicRegNum;//注册号
    private String busLicRegUrl; //营业执照注册号上传路径
    private String busLicenseUrl; //营业执照上传路径

    public String getFddbr() {
        return fddbr;
    }

    public void setFddbr(String fddbr) {
        this.fddbr = fddbr;
    }

    public String getBusScopeName() {
        return busScopeName;
    }

    public void setBusScopeName(String busScopeName) {
        this.busScopeName = busScopeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusLicenseNo() {
        return busLicenseNo;
    }

    public void setBusLicenseNo(String busLicenseNo) {
        this.busLicenseNo = busLicenseNo;
    }

    public String getBusLicRegUrl() {
        return busLicRegUrl;
    }

    public void setBusLicRegUrl(String busLicRegUrl) {
        this.busLicRegUrl = busLicRegUrl;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getBusLicRegNum() {
        return busLicRegNum;
    }

    public void setBusLicRegNum(String busLicRegNum) {
        this.busLicRegNum = busLicRegNum;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getBusLicenseUrl() {
        return busLicenseUrl;
    }

    public void setBusLicenseUrl(String busLicenseUrl) {
        this.busLicenseUrl = busLicenseUrl;
    }
}
