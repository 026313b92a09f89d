// Stand-in for MPAndroidChart's ValueFormatter: turns axis and bar values into text; subclasses override what they need.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
