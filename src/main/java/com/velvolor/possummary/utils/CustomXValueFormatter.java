package com.velvolor.possummary.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X axis labels of the bar charts: the value is the bar index into the label list.
 */
public class CustomXValueFormatter extends ValueFormatter {

    private List<String> labels;

    public CustomXValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Axis positions between or outside the bars get no label.
        if (labels == null || index < 0 || index >= labels.size() || Math.abs(value - index) > 0.01f) {
            return "";
        }
        String label = labels.get(index);
        return label == null ? "" : label;
    }
}
