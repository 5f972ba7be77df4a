package com.selviro.remax.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import chart.ChartXFormatter;

import com.github.mikephil.charting.data.Entry;
import com.selviro.remax.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import n2.c_2;

import o2.a_2;
import o2.g_2;
import o2.h_2;

import p2.e_2;
import p2.f_2;

public class SleepDataChartView extends c_2 {
    public SleepDataChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ChartXFormatter formatter = new ChartXFormatter();

        getDescription().a = false;

        // Display only: touch, drag, zoom and highlight input are all off
        setTouchEnabled(false);
        setDragEnabled(false);
        setScaleEnabled(false);

        setDrawGridBackground(true);

        setPinchZoom(false);

        setDrawBorders(false);

        setHighlightPerTapEnabled(false);
        setHighlightPerDragEnabled(false);

        setGridBackgroundColor(getContext().getColor(R.color.chart_bg_color));

        getLegend().a = false;

        final g_2 xAxis = getXAxis();
        xAxis.n = 7;
        xAxis.o = true;
        xAxis.r = true;
        xAxis.a = true;
        xAxis.p = true;
        xAxis.g = getContext().getColor(R.color.primary_color);
        xAxis.A = 2;
        xAxis.f = formatter;

        h_2 yAxis = getAxisLeft();

        // Fixed value range from -0.5 to 3.5 for the sleep levels
        yAxis.v = true;
        yAxis.w = 3.5f;
        yAxis.y = Math.abs(3.5f - yAxis.x);
        yAxis.u = true;
        yAxis.x = -0.5f;
        // The span is 3.5 - (-0.5) = 4, a half-step margin around levels 0 to 3
        yAxis.y = Math.abs(yAxis.w - -0.5f);
        yAxis.p = false;
        yAxis.q = false;
        yAxis.r = false;
        yAxis.a = false;
        yAxis.h = w2.g_2.c(1f);
        yAxis.g = getContext().getColor(R.color.second_color);
        yAxis.n = 5;
        yAxis.o = true;

        h_2 rightAxis = getAxisRight();
        rightAxis.a = false;
    }

    public void setSleepData(Map<Long, Integer> map) {
        // Null or empty input keeps whatever data the chart already shows
        if (map == null || map.isEmpty()) {
            return;
        }

        Set<Map.Entry<Long, Integer>> entries = map.entrySet();
        ArrayList<Map.Entry<Long, Integer>> entryList = new ArrayList<>(entries);

        // Sorted so entries run in ascending time and index 0 is the earliest
        entryList.sort(Comparator.comparingLong(Map.Entry::getKey));

        ArrayList<Entry> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : entryList) {
            // Levels are inverted, so level 0 plots at 3 (top) and level 3 at 0 (bottom)
            list.add(new Entry(entry.getKey(), 3 - entry.getValue()));
        }

        // Rounds down to the full hour, e.g. 7,300,000 ms minus 100,000 gives 7,200,000
        long date = entryList.get(0).getKey() - entryList.get(0).getKey() % (60 * 60 * 1000);

        // The x-axis spans 12 hours from the full hour of the first entry
        a_2 xAxis = getXAxis();
        float start = date;
        xAxis.u = true;
        xAxis.x = start;
        xAxis.y = Math.abs(xAxis.w - start);

        xAxis = getXAxis();
        // 12 hours is 43,200,000 ms past the rounded start
        float end = 12 * 60 * 60 * 1000 + date;
        xAxis.v = true;
        xAxis.w = end;
        xAxis.y = Math.abs(end - xAxis.x);

        f_2 set = new f_2(list);
        set.d = 1;
        final int color = getContext().getColor(R.color.primary_color);
        if (set.a == null) {
            set.a = new ArrayList<>();
        }
        set.a.clear();
        set.a.add(color);
        set.A = w2.g_2.c(2);
        set.j = false;
        set.J = false;
        set.C = 4;
        set.B = true;
        set.y = getContext().getDrawable(R.drawable.bg_sleep_data_chart);
        f_2[] sets = new f_2[1];
        sets[0] = set;
        e_2 data = new e_2(sets);

        setData(data);

        invalidate();
    }
}
