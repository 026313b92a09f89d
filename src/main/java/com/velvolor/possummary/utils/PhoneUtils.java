package com.velvolor.possummary.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile number check.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True when the text is not a mainland mobile number (11 digits, starting 13 to 19).
     */
    public static boolean notPhone(String phone) {
        return phone == null || !MOBILE.matcher(phone).matches();
    }
}
