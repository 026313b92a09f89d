// Stand-in for MPAndroidChart's BarDataSet: a labelled list of bars and how they are coloured.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mValues;
    private final String mLabel;
    private int[] mColors;
    private boolean mDrawIcons = true;
    private int mGradientStartColor;
    private int mGradientEndColor;
    private float mBarBorderWidth;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mValues = yVals;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    /** Bars are filled with a gradient from startColor to endColor instead of their colour. */
    public void setGradientColor(int startColor, int endColor) {
        mGradientStartColor = startColor;
        mGradientEndColor = endColor;
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }
}
