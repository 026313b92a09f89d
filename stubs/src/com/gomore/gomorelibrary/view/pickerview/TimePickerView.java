// Stand-in for the gomore library's pickerview TimePickerView: a bottom dialog with year/month/day/hour/minute/second wheels.
package com.gomore.gomorelibrary.view.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gomore.gomorelibrary.view.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** 确定时回调选中的时间 */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** 任一滚轮滚动后回调当前时间 */
    public interface OnWheelViewRollListener {
        void onWheelViewRoll(Date date);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean centerLabel = true;
        private int layoutRes;
        private CustomListener customListener;
        private OnWheelViewRollListener wheelViewRollListener;
        private boolean cyclic = false;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** 依次为 年 月 日 时 分 秒 是否显示 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** true：单位只显示在中间一列旁；false：每一项都带单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** 自定义布局：其中 id 名为 timepicker 的 ViewGroup（若有）放滚轮，否则滚轮放在布局下方 */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setWheelViewRollListener(OnWheelViewRollListener listener) {
            this.wheelViewRollListener = listener;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final PickerDialog picker;
    private final OnTimeSelectListener timeSelectListener;
    private final OnWheelViewRollListener wheelViewRollListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean cyclic;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View clickView;

    private TimePickerView(Builder builder) {
        timeSelectListener = builder.timeSelectListener;
        wheelViewRollListener = builder.wheelViewRollListener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        cyclic = builder.cyclic;
        picker = new PickerDialog(builder.context);

        initWheels(builder);

        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, picker.root, false);
            picker.root.addView(custom);
            View holder = findByName(custom, "timepicker");
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).removeAllViews();
                ((ViewGroup) holder).addView(picker.wheels, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                picker.root.addView(picker.wheels);
            }
            clickView = custom;
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            View bar = picker.createTopBar("", 16, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView = v;
                    returnData();
                    dismiss();
                }
            });
            picker.root.addView(bar);
            picker.root.addView(picker.wheels);
            clickView = picker.root;
        }

        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        setTime(date);
    }

    private void initWheels(Builder builder) {
        boolean[] type = builder.type;
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = picker.addWheel(0);
            final String label = LABELS[i];
            final boolean pad = i > 0;
            if (builder.centerLabel) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return pad ? String.format("%02d", value) : String.valueOf(value);
                    }
                });
            } else {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (pad ? String.format("%02d", value) : String.valueOf(value)) + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    updateRanges();
                    if (wheelViewRollListener != null) {
                        wheelViewRollListener.onWheelViewRoll(getTime());
                    }
                }
            });
            boolean shown = type == null || (i < type.length && type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            if (builder.centerLabel && shown) {
                TextView labelView = new TextView(builder.context);
                labelView.setText(label);
                picker.wheels.addView(labelView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setRange(wheels[0], startDate != null ? startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR,
                endDate != null ? endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR);
        setRange(wheels[1], 1, 12);
        setRange(wheels[2], 1, 31);
        setRange(wheels[3], 0, 23);
        setRange(wheels[4], 0, 59);
        setRange(wheels[5], 0, 59);
    }

    /** 按起止日期限制月、日的可选范围 */
    private void updateRanges() {
        int year = wheels[0].getValue();
        boolean startYear = startDate != null && year == startDate.get(Calendar.YEAR);
        boolean endYear = endDate != null && year == endDate.get(Calendar.YEAR);
        setRange(wheels[1], startYear ? startDate.get(Calendar.MONTH) + 1 : 1,
                endYear ? endDate.get(Calendar.MONTH) + 1 : 12);

        int month = wheels[1].getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (startYear && month == startDate.get(Calendar.MONTH) + 1) {
            minDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endYear && month == endDate.get(Calendar.MONTH) + 1) {
            maxDay = Math.min(maxDay, endDate.get(Calendar.DAY_OF_MONTH));
        }
        setRange(wheels[2], minDay, maxDay);
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    private static View findByName(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    /** 滚轮当前对应的时间 */
    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        return c.getTime();
    }

    /** 把滚轮设到 date（超出范围时取边界） */
    public void setTime(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (startDate != null && c.before(startDate)) {
            c = (Calendar) startDate.clone();
        }
        if (endDate != null && c.after(endDate)) {
            c = (Calendar) endDate.clone();
        }
        wheels[0].setValue(c.get(Calendar.YEAR));
        updateRanges();
        wheels[1].setValue(c.get(Calendar.MONTH) + 1);
        updateRanges();
        wheels[2].setValue(c.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(c.get(Calendar.MINUTE));
        wheels[5].setValue(c.get(Calendar.SECOND));
    }

    /** 把当前选中的时间交给 OnTimeSelectListener */
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }
}
