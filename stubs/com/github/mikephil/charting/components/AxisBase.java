/*
 * Plain public fields only: nothing here derives mAxisRange from the minimum and maximum, unlike
 * MPAndroidChart.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase, with the fields the app sets directly.
 */
public class AxisBase extends ComponentBase {
    public ValueFormatter mAxisValueFormatter;
    public int mGridColor = 0xFFCCCCCC;
    public float mGridLineWidth = 1f;
    public int mLabelCount = 6;
    public boolean mForceLabels;
    public boolean mDrawGridLines = true;
    public boolean mDrawAxisLine = true;
    public boolean mDrawLabels = true;
    public boolean mCustomAxisMin;
    public boolean mCustomAxisMax;
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;
}
