/*
 * Builds lists of date strings covering the last ten years: plain years, zero-padded year-month
 * strings, and one entry per day formatted with the inherited DateUtil pattern. Each method reads
 * the current time from its own Calendar.getInstance(), so no state is shared between calls.
 */
package com.velvolor.possummary.utils;

import com.gomore.gomorelibrary.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyDateUtil extends DateUtil {

    //得到从十年前到当前的年份
    public static List<String> getUpToYearMouth() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Both bounds are inclusive, so the list holds 11 entries, from ten years back up to the
        // current year, oldest first.
        int minYear = year - 10;
        List<String> YearMouthList = new ArrayList<String>();
        for (int i = minYear; i <= year; i++) {
            YearMouthList.add(String.valueOf(i));
        }
        return YearMouthList;
    }
    // 得到从十年前一月到当前月份的年月（yyyy-MM）
    public static List<String> getCurrentToYearMouth() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String nowyear = String.valueOf(year);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; the current year's loop below
        // runs until it reaches this value.
        int month = calendar.get(Calendar.MONTH) + 1;

        int minYear = year - 10;
        List<String> YearMouthList = new ArrayList<String>();
        for (int i = minYear; i <= calendar.get(Calendar.YEAR); i++) {
            if (i < calendar.get(Calendar.YEAR)) {
                for (int j = 0; j < 12; j++) {

                    // For j below 9 the month is padded with a leading zero, e.g. j=2 gives "-03"
                    // while j=10 gives "-11"; past years get all twelve months.
                    YearMouthList
                            .add(i
                                    + "-"
                                    + (j < 9 ? "0" + (j + 1) : String.valueOf(j + 1)));
                }
            } else {
                // The current year stops at the current month inclusive, e.g. month 3 yields "-01"
                // through "-03".
                for (int j = 0; j < month; j++) {

                    YearMouthList
                            .add(i
                                    + "-"
                                    + (j < 9 ? "0" + (j + 1) : String.valueOf(j + 1)));
                }
            }
        }
        return YearMouthList;
    }

    public static List<String> getWeekDay() {
        Calendar calendar = Calendar.getInstance();
        List<String> YearMouthList = new ArrayList<String>();
        // i is pre-incremented inside add, so the offsets run from -3649 up to 0, giving 3650 days
        // that end with today, oldest first.
        for (int i = -3650; i < 0; ) {
            // The calendar is reset to now on every pass, so each add is an offset from today
            // rather than a running total.
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, ++i);
            Date d = calendar.getTime();
            YearMouthList.add(formatDate(d, DateUtil.pattern));
        }
        return YearMouthList;
    }
}
