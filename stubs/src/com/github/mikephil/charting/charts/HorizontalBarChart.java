// Stand-in for MPAndroidChart's HorizontalBarChart: a BarChart (bars from left to right in the real one); it draws nothing either.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
