/*
 * Holds one cart line as parsed from the cart response; only visble can be changed afterwards,
 * through its setter.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

/**
 * 购物车中的一行商品
 */
public class GoodCartListBean {
    /**
     * goodCartId, not goodId, is what every cart row callback sends.
     */
    private String goodCartId;
    private String goodId;
    private String goodsName;
    private String goodImgPath;
    private String specInfo;
    /**
     * Unit price; the confirm screen prices a line as this price times count.
     */
    private double price;
    private int count;
    private boolean deleteStatus;//true:未选中
    private boolean visble;//显示删除按钮

    public String getGoodCartId() {
        return goodCartId;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodImgPath() {
        return goodImgPath;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public boolean isDeleteStatus() {
        return deleteStatus;
    }

    public boolean isVisble() {
        return visble;
    }

    public void setVisble(boolean visble) {
        this.visble = visble;
    }
}
