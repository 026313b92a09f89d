// Stand-in for MPAndroidChart's IBarDataSet: what a chart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {

    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The first color, used for every bar when only one was set. */
    int getColor();

    List<Integer> getColors();
}
