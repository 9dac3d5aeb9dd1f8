/*
 * Models a coupon-list response as a status plus a list of CouponData entries, each a flat holder
 * of coupon fields with one getter and one setter per field. Nothing here validates, converts or
 * computes; values come back exactly as they were set. A field that was never set keeps its Java
 * default: null for the String and Integer fields, 0 for the int ones.
 */
package com.welmeza.any.anyordergoods.coupon.bean;

import com.welmeza.any.anyordergoods.been.RspState;

import java.io.Serializable;
import java.util.List;

public class RspCouponListResult {
    public RspState getStatus() {
        return status;
    }

    public void setStatus(RspState status) {
        this.status = status;
    }

    /**
     * Stays null until setStatus is called, and getStatus does no null check.
     */
    private RspState status;

    public List<CouponData> getData() {
        return data;
    }

    public void setData(List<CouponData> data) {
        this.data = data;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that same list
     * show through getData. It is null until set.
     */
    private List<CouponData> data;



    /**
     * CouponData is an inner, non-static class, so code that creates one directly needs an
     * enclosing RspCouponListResult instance, as in result.new CouponData().
     */
    public class CouponData implements Serializable {

        private String area_code;
        private String id;
        private String img;
        private String coupon_name;

        /**
         * Primitive int, so an unset type reads as 0 and cannot be told apart from a real type
         * value of 0.
         */
        private int coupon_type;

        /**
         * Boxed Integer, like coupon_money and max_money, so an unset amount is null. Assigning
         * getMin_money() to an int unboxes it and throws NullPointerException in that case.
         */
        private Integer min_money;

        private Integer coupon_money;
        /**
         * Begin and end times are kept as raw strings. Nothing here parses or compares them, so
         * callers must check the format before doing any date arithmetic.
         */
        private String coupon_begin_time;
        private String coupon_end_time;
        private String title;
        private String activityId;
        private String qrUrl;
        private Integer max_money;
        private String poster_url;
        /**
         * Like coupon_type, this is an int that reads as 0 when it was never set.
         */
        private int use_type;

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setMax_money(Integer max_money) {
            this.max_money = max_money;
        }

        public Integer getMax_money() {
            return max_money;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setCoupon_money(Integer coupon_money) {
            this.coupon_money = coupon_money;
        }

        public Integer getCoupon_money() {
            return coupon_money;
        }

        public void setPoster_url(String poster_url) {
            this.poster_url = poster_url;
        }

        public String getPoster_url() {
            return poster_url;
        }

        public void setMin_money(Integer min_money) {
            this.min_money = min_money;
        }

        public Integer getMin_money() {
            return min_money;
        }

        public void setCoupon_begin_time(String coupon_begin_time) {
            this.coupon_begin_time = coupon_begin_time;
        }

        public String getCoupon_begin_time() {
            return coupon_begin_time;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public int getUse_type() {
            return use_type;
        }

        public void setUse_type(int use_type) {
            this.use_type = use_type;
        }
    }
}
