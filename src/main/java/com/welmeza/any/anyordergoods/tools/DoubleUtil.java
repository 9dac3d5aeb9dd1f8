/*
 * Money arithmetic on doubles routed through BigDecimal.valueOf, which starts from each double's
 * shortest decimal string, so sum(0.1, 0.2) gives 0.3 rather than 0.30000000000000004.
 */
package com.welmeza.any.anyordergoods.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算（BigDecimal，避免double误差）
 */
public class DoubleUtil {

    public static double sum(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** 相乘后四舍五入保留scale位小数 */
    public static double mul(double a, double b, int scale) {
        // HALF_UP at scale 2 turns 2.345 into 2.35.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double div(double a, double b, int scale) {
        // A zero divisor throws ArithmeticException; div(10, 3, 2) gives 3.33.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
