package com.velvolor.possummary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the app (local time zone).
 */
public class DateUtil {

    /**
     * The date in the given pattern, e.g. date2Str(date, "yyyy-MM-dd"). A null date gives "".
     */
    public static String date2Str(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today in the given pattern.
     */
    public static String getCurDateStr(String pattern) {
        return date2Str(new Date(), pattern);
    }

    /**
     * The day of a time in milliseconds as yyyy-MM-dd.
     */
    public static String getDay(long timeMillis) {
        return date2Str(new Date(timeMillis), "yyyy-MM-dd");
    }

    /**
     * 00:00:00 of the first day of the current month.
     */
    public static Date firstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * 00:00:00 of the last day of the current month.
     */
    public static Date lastDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        startOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * The current month, 1 to 12.
     */
    public static int currMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Last month's name, e.g. "4月" in May and "12月" in January.
     */
    public static String getLastMonth() {
        return monthName(-1);
    }

    /**
     * The name of the month before last (the third month counting this one), e.g. "3月" in May.
     */
    public static String getThreeLastMonth() {
        return monthName(-2);
    }

    private static String monthName(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        return (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
