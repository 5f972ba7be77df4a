package com.github.mikephil.charting.formatter;

import o2.a_2;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (not served): turns an axis value into its label.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, a_2 axis) {
        return getFormattedValue(value);
    }
}
