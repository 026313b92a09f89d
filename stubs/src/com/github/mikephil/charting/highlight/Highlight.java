// Stand-in for MPAndroidChart's Highlight: which value of a chart is highlighted (the type MarkerView.refreshContent takes).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
