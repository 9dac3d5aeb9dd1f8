/*
 * Read-only holder for an ad's target: its type, id, user type and business name. No code in this
 * class sets the fields.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 广告的跳转内容：type "0" 商户（id 为商户 id），"1" 商品（id 为商品 id）
 */
public class AdvertistingUrlBean {
    private String type;
    private String id;
    private String userType;
    private String busEntName;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUserType() {
        return userType;
    }

    public String getBusEntName() {
        return busEntName;
    }
}
