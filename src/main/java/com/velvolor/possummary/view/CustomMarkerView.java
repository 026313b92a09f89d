/*
 * A popup drawn above a highlighted bar of a bar chart. It shows the chart's own x-axis label for
 * the entry, followed by the y value with a unit chosen by the style string.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.widget.TextView;

import com.velvolor.possummary.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class CustomMarkerView extends MarkerView {
    private final TextView tvMarker;
    private MPPointF mOffset;

    private final BarChart mChart;
    private final String mStyle;

    public CustomMarkerView(Context context, BarChart chart, String style, int layoutResource) {
        super(context, layoutResource);

        mChart = chart;
        mStyle = style;
        tvMarker = (TextView) findViewById(R.id.tv_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The label comes from the chart's x-axis formatter, so the marker matches the axis text.
        String date = mChart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
        // With "商户", y is truncated to an int, so 12.7 shows as "12(户)". With "交易", it keeps its
        // decimals, as "12.7(万元)". Any other style shows the label alone.
        switch (mStyle) {
            default:
                break;
            case "商户":
                date = "日期：" + date + "\n" + (int)e.getY() + "(户)";
                break;
            case "交易":
                date = "日期：" + date + "\n" + e.getY() + "(万元)";
                break;
        }

        tvMarker.setText(date);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        if (mOffset == null) {
            // This centres the marker horizontally and puts it above the point: width 200 and
            // height 80 give (-100, -80). The offset is cached on the first call, so later size
            // changes are not reflected.
            mOffset = new MPPointF(-(getWidth() >> 1), -getHeight());
        }
        return mOffset;
    }
}
