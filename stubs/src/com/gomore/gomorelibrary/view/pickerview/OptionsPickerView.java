// Stand-in for the gomore library's pickerview OptionsPickerView: a bottom dialog with up to three linked option wheels.
package com.gomore.gomorelibrary.view.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    /** 确定时回调三列的选中下标（未用的列为 0） */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean cyclic3;
        private String title = "";
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** 顶栏（取消/标题/确定）字号，sp */
        public Builder setSubCalSize(int size) {
            this.subCalSize = size;
            return this;
        }

        /** 滚轮字号，sp */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final PickerDialog picker;
    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private final boolean[] cyclic;
    private final int[] selectOptions;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        optionsSelectListener = builder.optionsSelectListener;
        cyclic = new boolean[]{builder.cyclic1, builder.cyclic2, builder.cyclic3};
        selectOptions = new int[]{builder.option1, builder.option2, builder.option3};
        picker = new PickerDialog(builder.context);
        View bar = picker.createTopBar(builder.title, builder.subCalSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        picker.root.addView(bar);
        picker.root.addView(picker.wheels);
        wheel1 = picker.addWheel(builder.contentTextSize);
        wheel2 = picker.addWheel(builder.contentTextSize);
        wheel3 = picker.addWheel(builder.contentTextSize);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillWheel2(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillWheel3(0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** 设置三级联动数据，并选中 Builder 里给的默认项 */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, options1Items, selectOptions[0], cyclic[0]);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillWheel2(selectOptions[1]);
        fillWheel3(selectOptions[2]);
    }

    private void fillWheel2(int select) {
        if (options2Items == null) {
            return;
        }
        fill(wheel2, itemAt(options2Items, wheel1.getValue()), select, cyclic[1]);
        fillWheel3(0);
    }

    private void fillWheel3(int select) {
        if (options3Items == null) {
            return;
        }
        fill(wheel3, itemAt(itemAt(options3Items, wheel1.getValue()), wheel2.getValue()), select, cyclic[2]);
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) {
            return null;
        }
        return lists.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, int select, boolean cyclic) {
        String[] values;
        if (items == null || items.isEmpty()) {
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(items.get(i));
            }
        }
        // 先清掉旧的显示值，再改范围
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(select, values.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private void returnData(View v) {
        if (optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int o2 = 0;
        int o3 = 0;
        List<T> list2 = itemAt(options2Items, wheel1.getValue());
        if (list2 != null && !list2.isEmpty()) {
            o2 = wheel2.getValue();
            List<T> list3 = itemAt(itemAt(options3Items, wheel1.getValue()), o2);
            if (list3 != null && !list3.isEmpty()) {
                o3 = wheel3.getValue();
            }
        }
        optionsSelectListener.onOptionsSelect(wheel1.getValue(), o2, o3, v);
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }
}
