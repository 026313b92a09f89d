package com.velvolor.possummary.utils;

/**
 * Masks personal data for display.
 */
public class HideDataUtil {

    /**
     * Hides the middle of a phone number: "13812345678" gives "138****5678". Null gives "", and
     * numbers shorter than 7 characters are shown unchanged.
     */
    public static String phoneReplaceWithStar(String phone) {
        if (phone == null) {
            return "";
        }
        phone = phone.trim();
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
