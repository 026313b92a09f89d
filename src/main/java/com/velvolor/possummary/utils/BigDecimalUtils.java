package com.velvolor.possummary.utils;

import java.math.BigDecimal;

/**
 * Decimal helpers for terminal number ranges and team figures.
 */
public class BigDecimalUtils {

    /**
     * v1 + v2 with scale places (half up), e.g. add("15", "1", 0) gives "16".
     */
    public static String add(String v1, String v2, int scale) {
        checkScale(scale);
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * v1 - v2 with scale places (half up), e.g. sub("0025", "0010", 0) gives "15".
     */
    public static String sub(String v1, String v2, int scale) {
        checkScale(scale);
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * True when v1 is not below v2 (an end number equal to the start number is a range of one).
     */
    public static boolean compare(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.compareTo(b2) >= 0;
    }

    /**
     * A number shown without decimals (cut toward zero), e.g. "12.0" gives "12". Text that is no
     * number is returned as it is.
     */
    public static String forMateInt(String value) {
        if (value == null) {
            return "0";
        }
        try {
            return new BigDecimal(value.trim()).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String forMateInt(Number value) {
        if (value == null) {
            return "0";
        }
        return forMateInt(value.toString());
    }

    private static void checkScale(int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
    }
}
