// Stand-in for MPAndroidChart's IBarDataSet: what a chart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {

    int getEntryCount();
}
