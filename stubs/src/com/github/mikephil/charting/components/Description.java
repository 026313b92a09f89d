// Stand-in for MPAndroidChart's Description: the chart's description label (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
