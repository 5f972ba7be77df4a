/*
 * Line chart set up as a read-only sleep graph. Touch, drag, zoom, highlighting, legend,
 * description and the right axis are off, and the left axis is hidden with a fixed range of -0.5
 * to 3.5. The x-axis forces seven labels produced by ChartXFormatter. setSleepData turns a map
 * from millisecond timestamps to sleep levels into one filled line and pins the x-axis to twelve
 * hours from the hour of the earliest entry.
 */
package com.selviro.remax.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import chart.ChartXFormatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.selviro.remax.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

public class SleepDataChartView extends LineChart {
    public SleepDataChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ChartXFormatter formatter = new ChartXFormatter();

        getDescription().mEnabled = false;

        setTouchEnabled(false);
        setDragEnabled(false);
        setScaleEnabled(false);

        setDrawGridBackground(true);

        setPinchZoom(false);

        setDrawBorders(false);

        setHighlightPerTapEnabled(false);
        setHighlightPerDragEnabled(false);

        setGridBackgroundColor(getContext().getColor(R.color.chart_bg_color));

        getLegend().mEnabled = false;

        final XAxis xAxis = getXAxis();
        xAxis.mLabelCount = 7;
        xAxis.mForceLabels = true;
        xAxis.mDrawLabels = true;
        xAxis.mEnabled = true;
        xAxis.mDrawGridLines = true;
        xAxis.mGridColor = getContext().getColor(R.color.primary_color);
        xAxis.mPosition = 2;
        xAxis.mAxisValueFormatter = formatter;

        YAxis yAxis = getAxisLeft();

        // Fixed value range from -0.5 to 3.5 for the sleep levels
        yAxis.mCustomAxisMax = true;
        yAxis.mAxisMaximum = 3.5f;
        // This range still uses the minimum from before the next assignment; it is recomputed
        // below, ending as 3.5 - (-0.5) = 4.
        yAxis.mAxisRange = Math.abs(3.5f - yAxis.mAxisMinimum);
        yAxis.mCustomAxisMin = true;
        yAxis.mAxisMinimum = -0.5f;
        yAxis.mAxisRange = Math.abs(yAxis.mAxisMaximum - -0.5f);
        yAxis.mDrawGridLines = false;
        yAxis.mDrawAxisLine = false;
        yAxis.mDrawLabels = false;
        yAxis.mEnabled = false;
        yAxis.mGridLineWidth = Utils.convertDpToPixel(1f);
        yAxis.mGridColor = getContext().getColor(R.color.second_color);
        yAxis.mLabelCount = 5;
        yAxis.mForceLabels = true;

        YAxis rightAxis = getAxisRight();
        rightAxis.mEnabled = false;
    }

    public void setSleepData(Map<Long, Integer> map) {
        // A null or empty map returns early and leaves whatever data the chart already shows.
        if (map == null || map.isEmpty()) {
            return;
        }

        Set<Map.Entry<Long, Integer>> entries = map.entrySet();
        ArrayList<Map.Entry<Long, Integer>> entryList = new ArrayList<>(entries);

        // Map order is not guaranteed, so entries are sorted by timestamp to draw the line from
        // left to right.
        entryList.sort(Comparator.comparingLong(Map.Entry::getKey));

        ArrayList<Entry> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : entryList) {
            // Levels are flipped as 3 - level, so level 0 plots at 3 and level 3 plots at 0,
            // inside the fixed -0.5 to 3.5 range.
            list.add(new Entry(entry.getKey(), 3 - entry.getValue()));
        }

        // Rounds the earliest timestamp down to an hour of epoch time: key 19,234,567 leaves a
        // remainder of 1,234,567 modulo 3,600,000, giving 18,000,000. That matches the local hour
        // only where the zone offset is a whole number of hours.
        long date = entryList.get(0).getKey() - entryList.get(0).getKey() % (60 * 60 * 1000);

        // The x-axis spans 12 hours from the full hour of the first entry
        AxisBase xAxis = getXAxis();
        float start = date;
        xAxis.mCustomAxisMin = true;
        xAxis.mAxisMinimum = start;
        // This range is computed against the current maximum; it is recomputed after the maximum
        // is set below.
        xAxis.mAxisRange = Math.abs(xAxis.mAxisMaximum - start);

        xAxis = getXAxis();
        // Twelve hours is 43,200,000 ms, so with a start of 18,000,000 the axis ends at
        // 61,200,000.
        float end = 12 * 60 * 60 * 1000 + date;
        xAxis.mCustomAxisMax = true;
        xAxis.mAxisMaximum = end;
        xAxis.mAxisRange = Math.abs(end - xAxis.mAxisMinimum);

        LineDataSet set = new LineDataSet(list);
        set.mAxisDependency = 1;
        final int color = getContext().getColor(R.color.primary_color);
        // The color list is created if absent and cleared, so the set ends up with exactly one
        // color.
        if (set.mColors == null) {
            set.mColors = new ArrayList<>();
        }
        set.mColors.clear();
        set.mColors.add(color);
        set.mLineWidth = Utils.convertDpToPixel(2);
        set.mDrawValues = false;
        set.mDrawCircles = false;
        set.mMode = 4;
        set.mDrawFilled = true;
        set.mFillDrawable = getContext().getDrawable(R.drawable.bg_sleep_data_chart);
        LineDataSet[] sets = new LineDataSet[1];
        sets[0] = set;
        LineData data = new LineData(sets);

        setData(data);

        invalidate();
    }
}
