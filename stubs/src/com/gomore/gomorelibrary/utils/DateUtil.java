// Stand-in for the gomore library's DateUtil: date formatting with java.text.
package com.gomore.gomorelibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** 默认日期格式 */
    public static String pattern = "yyyy-MM-dd";

    /** 按 format 格式化日期，date 为空时返回空串 */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(date);
    }
}
