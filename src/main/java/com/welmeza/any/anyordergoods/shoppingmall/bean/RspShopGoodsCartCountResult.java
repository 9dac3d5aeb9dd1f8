/*
 * Holds only the status of a cart count change; the client reads no data from this answer.
 */
package com.welmeza.any.anyordergoods.shoppingmall.bean;

import com.welmeza.any.anyordergoods.been.RspState;

/**
 * 修改购物车数量的结果
 */
public class RspShopGoodsCartCountResult {
    private RspState status;

    public RspState getStatus() {
        return status;
    }
}
