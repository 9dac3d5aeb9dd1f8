/*
 * Keeps app-wide state and a fixed list: two static fields shared between the call flow and its
 * hang-up handling, and a factory for category tabs. initTab builds a new list on each call, so
 * callers may change their copy freely.
 */
package com.welmeza.any.anyordergoods.tools;

import java.util.ArrayList;
import java.util.List;

import nongzi.hyzd.com.fxnz.base.BaseData;

/**
 * 全局常量与状态。
 */
public class AinyContacts {
    /** 正在电话联系的业务员 id 和号码：CallDialog 拨号前写入，PhoneStatReceiver 挂机计费后清空。 */
    public static String connectUserId;
    public static String connectPhone;

    /** 厂家商品的分类标签；id 为商品分类编码，"全部"不限分类。 */
    public static List<BaseData> initTab() {
        List<BaseData> tabs = new ArrayList<>();
        tabs.add(new BaseData("", "全部"));
        tabs.add(new BaseData("01", "农药"));
        tabs.add(new BaseData("02", "兽药"));
        tabs.add(new BaseData("03", "种子"));
        tabs.add(new BaseData("04", "肥料"));
        tabs.add(new BaseData("05", "饲料"));
        tabs.add(new BaseData("00", "其他"));
        return tabs;
    }
}
