// Stand-in for MPAndroidChart's MarkerView: a view from a layout that the real chart shows over a highlighted value (this one highlights none); subclasses fill it in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private BarChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(BarChart chart) {
        mChart = chart;
    }

    /** Where the marker goes relative to the highlighted point, in pixels. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Called with the highlighted value. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
