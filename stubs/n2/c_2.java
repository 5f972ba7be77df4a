package n2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import o2.b_2;
import o2.g_2;
import o2.h_2;
import p2.e_2;
import p2.f_2;

/**
 * Stand-in for MPAndroidChart's LineChart under the R8 name the app uses (the chart library is not
 * served). It keeps its settings and data and draws them plainly: the grid background, each data
 * set as a line (filled below when set) inside the axis ranges, and the x-axis labels at the bottom.
 */
public class c_2 extends View {
    private final b_2 description = new b_2();
    private final b_2 legend = new b_2();
    private final g_2 xAxis = new g_2();
    private final h_2 axisLeft = new h_2();
    private final h_2 axisRight = new h_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private e_2 data;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.LTGRAY;

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public b_2 getDescription() {
        return description;
    }

    public b_2 getLegend() {
        return legend;
    }

    public g_2 getXAxis() {
        return xAxis;
    }

    public h_2 getAxisLeft() {
        return axisLeft;
    }

    public h_2 getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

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

    public void setData(e_2 data) {
        this.data = data;
        invalidate();
    }

    public e_2 getData() {
        return data;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = w2.g_2.c(10f);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - (xAxis.a && xAxis.r ? textSize * 1.5f : 0);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float xMin = xAxis.x, xRange = xAxis.y;
        float yMin = axisLeft.x, yRange = axisLeft.y;
        if (data == null || right <= left || bottom <= top || xRange == 0 || yRange == 0) {
            return;
        }
        for (f_2 set : data.getDataSets()) {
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
            int color = set.a == null || set.a.isEmpty() ? Color.BLUE : set.a.get(0);
            if (set.B) {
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
            paint.setStrokeWidth(set.A);
            canvas.drawPath(path, paint);
        }
        if (xAxis.a && xAxis.r && xAxis.n > 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.g);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xAxis.n; i++) {
                float value = xMin + xRange * i / (xAxis.n - 1);
                String label = xAxis.f != null ? xAxis.f.getAxisLabel(value, xAxis) : String.valueOf(value);
                float px = left + (right - left) * i / (xAxis.n - 1);
                px = Math.max(left + paint.measureText(label) / 2, Math.min(right - paint.measureText(label) / 2, px));
                canvas.drawText(label, px, getHeight() - getPaddingBottom() - textSize * 0.3f, paint);
            }
        }
    }
}
