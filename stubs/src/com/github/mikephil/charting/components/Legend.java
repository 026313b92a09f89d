// Stand-in for MPAndroidChart's Legend: kept only as its settings (this stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
