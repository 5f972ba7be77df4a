package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (the chart library is not served). {@code mEnabled}
 * is the enabled flag (description, legend, axes).
 */
public class ComponentBase {
    public boolean mEnabled = true;
}
