// Stand-in for MPAndroidChart's Legend: the settings of a chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
