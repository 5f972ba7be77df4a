/*
 * Frame layout that draws a ring: a full track circle and, over it, an arc starting at twelve
 * o'clock whose sweep is progress percent of a full turn. The constructor reads progress,
 * thickness and both colors from styled attributes and builds two stroke paints of that thickness.
 * onSizeChanged sets the bounds of both arcs, and the color and progress setters update state and
 * redraw.
 */
package com.selviro.remax.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import styleable.StyleableIds;

public class SmallProgress extends FrameLayout {

    public int progress;
    public int progressColor;
    public float thickness;
    public int trackColor;
    public Paint progressPaint;
    public Paint trackPaint;
    public RectF trackRect;
    public RectF progressRect;

    public SmallProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // View groups skip onDraw by default, so drawing is turned on here for the ring to appear.
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SMALL_PROGRESS);

        if(ta != null){
            progress = ta.getInt(0, 0);
            thickness = ta.getDimension(2, 10f);
            progressColor = ta.getColor(1, Color.RED);
            trackColor = ta.getInt(3, Color.BLACK);
            ta.recycle();
        }

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(thickness);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(thickness);
        trackPaint.setColor(trackColor);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both rectangles are created in onSizeChanged, which runs once the view gets a size and
        // before its first draw.
        canvas.drawArc(trackRect, 0, 360, false, trackPaint);
        // The sweep is progress × 3.6 degrees clockwise from -90: progress 25 gives 90 degrees,
        // ending at three o'clock, and 100 or more closes the circle.
        canvas.drawArc(progressRect, -90, (float) (progress * 360 * 0.01), false, progressPaint);
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        trackPaint.setColor(trackColor);
        invalidate();
    }

    /**
     * Only the field changes; the paints keep the width set in the constructor, and the arc bounds
     * use the new value at the next size change.
     */
    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (progressRect == null) {
            progressRect = new RectF();
        }

        if (trackRect == null) {
            trackRect = new RectF();
        }

        // Strokes are centred on the path, so the bounds are inset by half the thickness:
        // thickness 10 in a 100 by 80 view gives 5, 5 to 95, 75.
        progressRect.top = thickness / 2;
        progressRect.left = thickness / 2;
        progressRect.bottom = h - thickness / 2;
        progressRect.right = w - thickness / 2;

        trackRect.top = thickness / 2;
        trackRect.left = thickness / 2 ;
        trackRect.bottom = h - thickness / 2;
        trackRect.right = w - thickness / 2;
    }
}
