package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet, with the fields the app sets directly:
 * {@code mAxisDependency} 1 = left, {@code mLineWidth} in px, {@code mMode} the line mode.
 */
public class LineDataSet {
    public final List<Entry> entries;
    public List<Integer> mColors;
    public int mAxisDependency;
    public float mLineWidth = 1f;
    public boolean mDrawValues = true;
    public boolean mDrawCircles = true;
    public int mMode;
    public boolean mDrawFilled;
    public Drawable mFillDrawable;

    public LineDataSet(List<Entry> entries) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
