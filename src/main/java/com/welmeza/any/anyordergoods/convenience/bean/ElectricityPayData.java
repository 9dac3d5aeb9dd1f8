package com.welmeza.any.anyordergoods.convenience.bean;

/**
 * 电费支付数据（列表只作类型使用）
 */
public class ElectricityPayData {
}
