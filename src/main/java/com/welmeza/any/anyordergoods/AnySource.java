/*
 * Holds the source id that requests send as their "source" parameter.
 */
package com.welmeza.any.anyordergoods;

public class AnySource {
    /**
     * 移动订货Android手机端 source-id=15
     */
    public static final int MOBILE_ORDER_ANDROID = 15;
}
