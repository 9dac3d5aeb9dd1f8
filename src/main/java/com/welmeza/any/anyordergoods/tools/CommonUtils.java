package com.welmeza.any.anyordergoods.tools;

/**
 * 通用判断
 */
public class CommonUtils {
    /** 是否 http(s) 地址；null 不是 */
    public static boolean isHttpUrl(String str) {
        return str != null && str.matches("(?i)^https?://\\S+$");
    }
}
