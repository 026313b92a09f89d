/*
 * Opens time-picker dialogs built with the TimePickerView builder, using a custom layout with a
 * title, finish and cancel buttons, and a label that tracks the date being scrolled. The two
 * methods are alike, but each keeps its picker and label in its own static fields, so opening one
 * does not replace the other's references. The inner listeners read those fields when they fire,
 * not when they are built. A confirmed selection sends the listener both the Date and a string
 * formatted with pattern.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvolor.possummary.R;
import com.gomore.gomorelibrary.utils.TimePickerUtils;
import com.gomore.gomorelibrary.view.pickerview.TimePickerView;
import com.gomore.gomorelibrary.view.pickerview.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyTimePickerUtils extends TimePickerUtils{
    /**
     * Overwritten by each setTimeCustomView call; the button and scroll listeners use whatever
     * picker these fields hold when they fire.
     */
    public static TimePickerView pvCustomTime;
    /**
     * The same arrangement for setTimeCustomView2, kept separate so both pickers can exist
     * together.
     */
    public static TimePickerView pvCustomTime2;
    public static TextView txt_select_time2;
    public static TextView txt_select_time;

    /**
     * type is passed to setType, startDate and endDate bound the wheels and the scroll clamp,
     * pattern formats the string sent to listener, and selectPattern formats the live label; a
     * null selectPattern hides that label. The dialog is shown before this method returns.
     */
    public static void setTimeCustomView(Context mContext, boolean[] type, final String title,
                                         final Calendar startDate, final Calendar endDate,
                                         Calendar defaultDate, final String pattern,
                                         final String selectPattern , final TimeSelectListener listener) {
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The Date is delivered first and the formatted string second; listener must be
                // non-null.
                listener.selectDate(date);
                SimpleDateFormat pattern1;
                // A null pattern falls back to yyyy-MM-dd.
                if (pattern != null) {
                    pattern1 = new SimpleDateFormat(pattern);
                } else {
                    pattern1 = new SimpleDateFormat("yyyy-MM-dd");
                }
                listener.selectDateString(pattern1.format(date));
            }
        })
                .setType(type)
                .setDate(defaultDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // These view IDs come from the pickerview_custom_time layout passed to
                        // setLayoutRes.
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tv_title  = (TextView) v.findViewById(R.id.tv_title);
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        txt_select_time = (TextView) v.findViewById(R.id.txt_select_time);
                        // The label starts with the current time, not defaultDate, until the
                        // wheels are first scrolled.
                        if (selectPattern != null){
                            SimpleDateFormat format = new SimpleDateFormat(selectPattern);

                            txt_select_time.setText(format.format(new Date()));
                        }else {
                            txt_select_time.setVisibility(View.GONE);
                        }
                       
                        tv_title.setText(title != null ? title : "选择时间");
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回数据
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setWheelViewRollListener(new TimePickerView.OnWheelViewRollListener(){
                    @Override
                    public void onWheelViewRoll(Date date) {
                        // With no selectPattern, a long pattern with the weekday is used, although
                        // the label was hidden in that case.
                        SimpleDateFormat format;
                        if (selectPattern != null){
                            format = new SimpleDateFormat(selectPattern);
                        }else {
                            format = new SimpleDateFormat("yyyy年MM月dd日EEEE HH:mm");
                        }

                        // Scrolling before startDate or after endDate snaps the wheels back to
                        // that bound and shows it in the label; a null bound skips its check.
                        if (startDate != null && date.getTime() < startDate.getTime().getTime()){
                            pvCustomTime.setTime(startDate);;
                            txt_select_time.setText(format.format(startDate.getTime()));
                        }else if (endDate != null && date.getTime() > endDate.getTime().getTime()){
                            pvCustomTime.setTime(endDate);
                            txt_select_time.setText(format.format(endDate.getTime()));
                        }else {
                            txt_select_time.setText(format.format(date));
                        }

                    }
                })
                .setType(type)
                .isCyclic(false)
                .build();
        // The dialog is shown right after it is built.
        pvCustomTime.show();
    }

    /**
     * Behaves like setTimeCustomView but stores its picker and label in pvCustomTime2 and
     * txt_select_time2.
     */
    public static void setTimeCustomView2(Context mContext, boolean[] type, final String title,
                                          final Calendar startDate, final Calendar endDate,
                                          Calendar defaultDate, final String pattern,
                                          final String selectPattern , final TimeSelectListener listener) {
        //时间选择器 ，自定义布局
        pvCustomTime2 = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                listener.selectDate(date);

                SimpleDateFormat pattern1;
                if (pattern != null) {
                    pattern1 = new SimpleDateFormat(pattern);
                } else {
                    pattern1 = new SimpleDateFormat("yyyy-MM-dd");
                }
                listener.selectDateString(pattern1.format(date));
            }
        })
                .setType(type)
                .setDate(defaultDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tv_title  = (TextView) v.findViewById(R.id.tv_title);
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        // Stored in the second static label field, so scroll updates here do not
                        // touch the first picker's label.
                        txt_select_time2 = (TextView) v.findViewById(R.id.txt_select_time);
                        if (selectPattern != null){
                            SimpleDateFormat format = new SimpleDateFormat(selectPattern);

                            txt_select_time2.setText(format.format(new Date()));
                        }else {
                            txt_select_time2.setVisibility(View.GONE);
                        }

                        tv_title.setText(title != null ? title : "选择时间");
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回数据

                                pvCustomTime2.returnData();
                                // Finish returns the data and closes this second picker; cancel
                                // below only closes it.
                                pvCustomTime2.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消
                                pvCustomTime2.dismiss();
                            }
                        });
                    }
                })
                .setWheelViewRollListener(new TimePickerView.OnWheelViewRollListener(){
                    @Override
                    public void onWheelViewRoll(Date date) {
                        SimpleDateFormat format;
                        if (selectPattern != null){
                            format = new SimpleDateFormat(selectPattern);
                        }else {
                            format = new SimpleDateFormat("yyyy年MM月dd日EEEE HH:mm");
                        }

                        // The same clamp to startDate and endDate as in the first picker, applied
                        // to pvCustomTime2.
                        if (startDate != null && date.getTime() < startDate.getTime().getTime()){
                            pvCustomTime2.setTime(startDate);;
                            txt_select_time2.setText(format.format(startDate.getTime()));
                        }else if (endDate != null && date.getTime() > endDate.getTime().getTime()){
                            pvCustomTime2.setTime(endDate);
                            txt_select_time2.setText(format.format(endDate.getTime()));
                        }else {
                            txt_select_time2.setText(format.format(date));
                        }

                    }
                })
                .setType(type)
                .isCyclic(false)
                .build();
        // Shown right after it is built, like the first picker.
        pvCustomTime2.show();
    }
}
