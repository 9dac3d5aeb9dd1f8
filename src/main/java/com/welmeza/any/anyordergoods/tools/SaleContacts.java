/*
 * Builds the list of tracked screens for usage stats: each entry pairs a numeric id with a full
 * activity class name and a display label. Class names are built from one package prefix, so
 * moving an activity means updating its string here; a new list is made on each call.
 */
package com.welmeza.any.anyordergoods.tools;

import com.welmeza.any.anyordergoods.model.OperationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计的页面和操作（编号、页面类名、操作名称）；编号 1 为登录操作
 */
public class SaleContacts {
    /**
     * Ends with a dot so each suffix joins into a full class name.
     */
    private static final String PKG = "com.welmeza.any.anyordergoods.";

    public static List<OperationData> initOperation() {
        List<OperationData> list = new ArrayList<>();
        list.add(new OperationData("1", PKG + "activity.LoginActivity", "登录"));
        list.add(new OperationData("2", PKG + "MainActivity2", "首页"));
        list.add(new OperationData("3", PKG + "activity.RegisterActivity", "注册"));
        list.add(new OperationData("4", PKG + "activity.ChangePasswordActivity", "修改密码"));
        list.add(new OperationData("5", PKG + "ordergoods.OrderListActivity", "订单列表"));
        list.add(new OperationData("6", PKG + "shoppingmall.activity.ShoppingMallActivity", "商城"));
        return list;
    }
}
