/*
 * Holds only the id of one item within a combo.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 组合商品中的一个商品。
 */
public class ComboGoodItem {
    private String id;

    public String getId() {
        return id;
    }
}
