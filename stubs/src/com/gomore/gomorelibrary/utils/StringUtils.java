// Stand-in for the gomore library's StringUtils: empty checks.
package com.gomore.gomorelibrary.utils;

public class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
