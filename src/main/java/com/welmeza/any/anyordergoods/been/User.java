package com.welmeza.any.anyordergoods.been;

/**
 * 询价统计中的用户（RspUserInquiryCenter.user）；没有代码读取它的字段
 */
public class User {
}
