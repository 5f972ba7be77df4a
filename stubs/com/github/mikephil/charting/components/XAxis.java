package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis. {@code mPosition} is the label position (2 = bottom).
 */
public class XAxis extends AxisBase {
    public int mPosition = 1;
}
