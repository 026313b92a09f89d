// Stand-in for the gomore library's TimePickerUtils: base of the app's MyTimePickerUtils and its listener.
package com.gomore.gomorelibrary.utils;

import java.util.Date;

public class TimePickerUtils {

    /** 时间选择回调：先给 Date，再给格式化后的字符串 */
    public interface TimeSelectListener {
        void selectDate(Date date);

        void selectDateString(String date);
    }
}
