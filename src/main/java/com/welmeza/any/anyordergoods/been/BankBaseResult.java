/*
 * Response wrapping a status and the base lists for the loan form: land types as id and name
 * pairs, and crops as id and crop name pairs. The nested types are static, so they can be created
 * without an outer instance.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

/**
 * 网商贷款基础数据：土地类型、种植作物
 */
public class BankBaseResult {
    private RspState status;
    private BankBaseData data;

    public RspState getStatus() {
        return status;
    }

    public BankBaseData getData() {
        return data;
    }

    public static class BankBaseData {
        private List<LandType> landType;
        private List<BankCrop> bankCrop;

        public List<LandType> getLandType() {
            return landType;
        }

        public List<BankCrop> getBankCrop() {
            return bankCrop;
        }
    }

    /**
     * Its id identifies the land type and its name is the text shown for it.
     */
    public static class LandType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Its id identifies the crop and cropName is the text shown for it.
     */
    public static class BankCrop {
        private String id;
        private String cropName;

        public String getId() {
            return id;
        }

        public String getCropName() {
            return cropName;
        }
    }
}
