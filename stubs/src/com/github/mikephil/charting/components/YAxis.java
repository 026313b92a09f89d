// Stand-in for MPAndroidChart's YAxis: the settings of a chart's left or right value axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;
    private float mZeroLineWidth = 1f;
    /** Space above the highest value, in percent of the value range. */
    private float mSpacePercentTop = 10f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        mDrawZeroLine = drawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public void setZeroLineWidth(float width) {
        mZeroLineWidth = width;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }
}
