/*
 * Read-only record of a submitted loan application, with every value kept as a string and exposed
 * only through getters. It carries the applicant's identity and contact, the crop and land
 * details, the householder's details, the location and the contract data.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 已提交的网商贷款申请（省市县、作物、土地类型带名称与 id；合同日期为毫秒数文本）
 */
public class LoanBankListVo {
    private String name;
    private String tel;
    private String certNo;
    /**
     * Crop category and the id of the chosen crop.
     */
    private String plantCategoryType;
    private String plantCropId;
    private String landArea;
    /**
     * Each place appears twice: as a display name in province, city and county, and as the
     * matching id in the three fields after them.
     */
    private String province;
    private String city;
    private String county;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String landDetailAddress;
    /**
     * Details of the land's householder, kept apart from the applicant's own name and cert number.
     */
    private String householderName;
    private String householderCertNo;
    private String relationshipWithHouseholder;
    /**
     * Land type as a name, with its id alongside.
     */
    private String landType;
    private String landTypeId;
    /**
     * Contract code and its three dates, all kept as text.
     */
    private String contractCode;
    private String contractStartDate;
    private String contractEndDate;
    private String contractSignDate;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getPlantCategoryType() {
        return plantCategoryType;
    }

    public String getPlantCropId() {
        return plantCropId;
    }

    public String getLandArea() {
        return landArea;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getLandDetailAddress() {
        return landDetailAddress;
    }

    public String getHouseholderName() {
        return householderName;
    }

    public String getHouseholderCertNo() {
        return householderCertNo;
    }

    public String getRelationshipWithHouseholder() {
        return relationshipWithHouseholder;
    }

    public String getLandType() {
        return landType;
    }

    public String getLandTypeId() {
        return landTypeId;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getContractSignDate() {
        return contractSignDate;
    }
}
