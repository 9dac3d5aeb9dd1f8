/*
 * Holds an advertisement lookup response as nested getter/setter beans: a StatusBean with the
 * result code and message, an untyped pagger, and a list of DataBean entries. Each DataBean
 * carries a billcode and a list of AdvertistingGroupInfoBean items, and each item holds its own
 * list of ItemListBean name/value pairs. No method validates, copies or defaults anything, so
 * reference fields stay null and numeric fields read 0 (the boolean false) until their setters
 * run. The field names match the keys in the sample responses kept in the nested comments.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

public class AdvertisementData {

    private StatusBean status;
    /**
     * Typed as Object, so any value stored is kept as it is, and callers must check its runtime
     * type before using it.
     */
    private Object pagger;
    /**
     * Null until setData runs; getData hands back this same list, not a copy, so changes made
     * through it are seen by every holder of this object.
     */
    private List<DataBean> data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public Object getPagger() {
        return pagger;
    }

    public void setPagger(Object pagger) {
        this.pagger = pagger;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Status block of the response; the sample below shows code 200 with status 0, but nothing in
     * this class checks or interprets either number.
     */
    public static class StatusBean {
        /**
         * code : 200
         * status : 0
         * message : 查询成功
         * hasMoreInfo : false
         * moreInfomation : null
         */

        private int code;
        private int status;
        private String message;
        private boolean hasMoreInfo;
        /**
         * Typed as Object here, while RspState declares the same key as a String, so this bean can
         * hold values that RspState's field cannot.
         */
        private Object moreInfomation;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * The is-prefix getter follows the boolean bean convention, so the property is still
         * called hasMoreInfo.
         */
        public boolean isHasMoreInfo() {
            return hasMoreInfo;
        }

        public void setHasMoreInfo(boolean hasMoreInfo) {
            this.hasMoreInfo = hasMoreInfo;
        }

        public Object getMoreInfomation() {
            return moreInfomation;
        }

        public void setMoreInfomation(Object moreInfomation) {
            this.moreInfomation = moreInfomation;
        }
    }

    /**
     * One element of the response data list, grouping advertising entries under a billcode.
     */
    public static class DataBean {
        private List<AdvertistingGroupInfoBean> advertistingGroupInfo;
        private String billcode;

        public String getBillcode() {
            return billcode;
        }

        public void setBillcode(String billcode) {
            this.billcode = billcode;
        }

        /**
         * Returns the stored list itself, possibly null, so callers must null-check before
         * iterating.
         */
        public List<AdvertistingGroupInfoBean> getAdvertistingGroupInfo() {
            return advertistingGroupInfo;
        }

        public void setAdvertistingGroupInfo(List<AdvertistingGroupInfoBean> advertistingGroupInfo) {
            this.advertistingGroupInfo = advertistingGroupInfo;
        }

        /**
         * One advertising entry; the sample below lists its keys, several of which arrive empty or
         * null.
         */
        public static class AdvertistingGroupInfoBean {
            /**
             * planId : 2022336164749897878
             * planBeginTIMe : null
             * planEndTime : null
             * orderId :
             * advName : 轮播图一期1657869854758
             * advDesc :
             * contentTypeId : 5
             * filesName : 1x3x6.png,
             * advertisingId : 3243069a8db040c3a15092c00373bd8b
             * advertisingCode : 201904171416
             * version :
             * isLink : 1
             * filelist : null
             * itemList : [{"itemValue":"","itemPropetry":"LinkUrl"}]
             * planStatus : 2
             * areaId : 1
             * terminalId : 0001
             * locationTypeId : 2022330164748925819
             */

            private String planId;
            /**
             * Begin and end times are typed as Object and are null in the sample, so their runtime
             * type must be checked before they are treated as dates or text.
             */
            private Object planBeginTIMe;
            private Object planEndTime;
            private String orderId;
            private String advName;
            private String advDesc;
            /**
             * Primitive int: it reads 0 until its setter runs, so an unset value and an explicit 0
             * look the same; the same holds for planStatus and areaId below.
             */
            private int contentTypeId;
            /**
             * ftpUrl is not among the sample keys and stays null unless its setter is called.
             */
            private String ftpUrl;
            private String advertisingId;
            /**
             * Both identifiers are Strings; the sample code is all digits but stays text, so any
             * leading zeros are kept.
             */
            private String advertisingCode;
            private String version;
            /**
             * Kept as a String although the sample value is 1, so it must be compared as text
             * ("1"), not as a number.
             */
            private String isLink;
            /**
             * Object-typed and null in the sample; its shape is not fixed by this class.
             */
            private Object filelist;
            private int planStatus;
            private int areaId;
            /**
             * A String, so leading zeros such as those in the sample 0001 are kept, which an int
             * would drop.
             */
            private String terminalId;
            /**
             * Like planId, kept as a String; the 19-digit sample values fit in a long but would
             * lose digits as a double.
             */
            private String locationTypeId;
            /**
             * The sample value ends in a comma ("1x3x6.png,"), so code that splits it on commas
             * must allow for an empty last part.
             */
            private String filesName;
            /**
             * url is not among the sample keys and stays null unless its setter is called.
             */
            private String url;
            /**
             * Extra properties of the entry; in the sample the only item names LinkUrl and has an
             * empty value.
             */
            private List<ItemListBean> itemList;

            public String getTerminalId() {
                return terminalId;
            }

            public void setTerminalId(String terminalId) {
                this.terminalId = terminalId;
            }

            public String getLocationTypeId() {
                return locationTypeId;
            }

            public void setLocationTypeId(String locationTypeId) {
                this.locationTypeId = locationTypeId;
            }

            public int getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(int planStatus) {
                this.planStatus = planStatus;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public Object getPlanBeginTIMe() {
                return planBeginTIMe;
            }

            public void setPlanBeginTIMe(Object planBeginTIMe) {
                this.planBeginTIMe = planBeginTIMe;
            }

            public Object getPlanEndTime() {
                return planEndTime;
            }

            public void setPlanEndTime(Object planEndTime) {
                this.planEndTime = planEndTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getAdvName() {
                return advName;
            }

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public String getAdvDesc() {
                return advDesc;
            }

            public void setAdvDesc(String advDesc) {
                this.advDesc = advDesc;
            }

            public int getContentTypeId() {
                return contentTypeId;
            }

            public void setContentTypeId(int contentTypeId) {
                this.contentTypeId = contentTypeId;
            }

            public String getFtpUrl() {
                return ftpUrl;
            }

            public void setFtpUrl(String ftpUrl) {
                this.ftpUrl = ftpUrl;
            }

            public String getAdvertisingId() {
                return advertisingId;
            }

            public void setAdvertisingId(String advertisingId) {
                this.advertisingId = advertisingId;
            }

            public String getAdvertisingCode() {
                return advertisingCode;
            }

            public void setAdvertisingCode(String advertisingCode) {
                this.advertisingCode = advertisingCode;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getIsLink() {
                return isLink;
            }

            public void setIsLink(String isLink) {
                this.isLink = isLink;
            }

            public String getFilesName() {
                return filesName;
            }

            public void setFilesName(String filesName) {
                this.filesName = filesName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Object getFilelist() {
                return filelist;
            }

            public void setFilelist(Object filelist) {
                this.filelist = filelist;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            /**
             * One name/value pair attached to an advertising entry.
             */
            public static class ItemListBean {
                /**
                 * itemValue :
                 * itemPropetry : LinkUrl
                 */

                private String itemValue;
                /**
                 * Holds the property name, such as LinkUrl in the sample, while itemValue holds
                 * its value, which may be empty.
                 */
                private String itemPropetry;

                public String getItemValue() {
                    return itemValue;
                }

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }

                public String getItemPropetry() {
                    return itemPropetry;
                }

                public void setItemPropetry(String itemPropetry) {
                    this.itemPropetry = itemPropetry;
                }
            }
        }
    }
}
