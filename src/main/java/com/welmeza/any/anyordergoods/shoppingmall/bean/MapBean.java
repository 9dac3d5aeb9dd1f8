/*
 * Holds one spec value with its id; only check has a setter, so it is the only field changed after
 * parsing.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

/**
 * 商品规格的一个值，check只在客户端使用（是否选中）
 */
public class MapBean {
    private String id;
    private String value;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
