/*
 * Draws line data sets and x-axis labels inside axis ranges that the caller fills in. The legend,
 * the description, the y-axis labels and the grid lines are never drawn, unlike MPAndroidChart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served). It keeps its settings and data and draws them plainly: the grid background, each data
 * set as a line (filled below when set) inside the axis ranges, and the x-axis labels at the bottom.
 */
public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.LTGRAY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Ignored in this stub, like the pinch, border and highlight setters below; MPAndroidChart
     * applies them.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = Utils.convertDpToPixel(10f);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - (xAxis.mEnabled && xAxis.mDrawLabels ? textSize * 1.5f : 0);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // The ranges come only from the axis fields and never from the data, whereas
        // MPAndroidChart computes them from the data. With a zero range, nothing but the
        // background is drawn.
        float xMin = xAxis.mAxisMinimum, xRange = xAxis.mAxisRange;
        float yMin = axisLeft.mAxisMinimum, yRange = axisLeft.mAxisRange;
        if (data == null || right <= left || bottom <= top || xRange == 0 || yRange == 0) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) / xRange * (right - left);
                float py = bottom - (e.getY() - yMin) / yRange * (bottom - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            int color = set.mColors == null || set.mColors.isEmpty() ? Color.BLUE : set.mColors.get(0);
            if (set.mDrawFilled) {
                Path fill = new Path(path);
                Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
                fill.lineTo(left + (last.getX() - xMin) / xRange * (right - left), bottom);
                fill.lineTo(left + (set.getEntryForIndex(0).getX() - xMin) / xRange * (right - left), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                paint.setAlpha(60);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(set.mLineWidth);
            canvas.drawPath(path, paint);
        }
        if (xAxis.mEnabled && xAxis.mDrawLabels && xAxis.mLabelCount > 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.mGridColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xAxis.mLabelCount; i++) {
                float value = xMin + xRange * i / (xAxis.mLabelCount - 1);
                String label = xAxis.mAxisValueFormatter != null ? xAxis.mAxisValueFormatter.getAxisLabel(value, xAxis) : String.valueOf(value);
                float px = left + (right - left) * i / (xAxis.mLabelCount - 1);
                px = Math.max(left + paint.measureText(label) / 2, Math.min(right - paint.measureText(label) / 2, px));
                canvas.drawText(label, px, getHeight() - getPaddingBottom() - textSize * 0.3f, paint);
            }
        }
    }
}
