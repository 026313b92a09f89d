package com.velvolor.possummary.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on amounts given as strings.
 */
public class BigDecimalUtil {

    /**
     * v1 - v2, rounded half up to scale places, e.g. sub("100", "15", 2) gives "85.00".
     * An empty or null operand counts as 0.
     */
    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(isEmpty(v1) ? "0" : v1.trim());
        BigDecimal b2 = new BigDecimal(isEmpty(v2) ? "0" : v2.trim());
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
