/*
 * Constraint layout that paints a blurred, rounded shadow rectangle behind its own drawing. The
 * constructor reads shadow color, blur radius, corner radius and offsets from styled attributes
 * and builds one blurred paint from them. Each draw insets the background to the padding box,
 * paints the shadow in that box shifted by the offsets, and then lets the normal drawing run on
 * top.
 */
package com.selviro.remax.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import styleable.StyleableIds;

public class ShadowConstraintLayout extends ConstraintLayout {

    public int shadowColor = Color.argb(90, 0, 0, 0);
    public float shadowRadius = 30;
    public float cornerRadius = 0.0f;
    public float shadowOffsetX = 0.0f;
    public float shadowOffsetY = 0.0f;

    public final Paint shadowPaint;

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attribute indices 0 to 4 are blur radius, color, x offset, y offset and corner radius;
        // any attribute left unset keeps the field default above.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SHADOW_LAYOUT);
        if (ta !=null) {
            shadowColor = ta.getColor(1, shadowColor);
            cornerRadius = ta.getDimension(4, cornerRadius);

            shadowRadius = ta.getDimension(0, shadowRadius);
            shadowOffsetX = ta.getDimension(2, shadowOffsetX);
            shadowOffsetY = ta.getDimension(3, shadowOffsetY);
            ta.recycle();
        }

        // A software layer lets the blur mask filter on shadowPaint be rendered, since
        // hardware-accelerated canvases ignore mask filters on older platform versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        // Color and blur are copied into the paint once here, so later writes to the public shadow
        // fields do not change it.
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public final void draw(Canvas canvas) {
        final Drawable background = getBackground();
        // Only a background that is not already inset gets wrapped, so the wrap happens once; the
        // background then fills only the padding box, leaving the padding free for the shadow.
        if (background != null && !(background instanceof InsetDrawable)) {
            setBackground(new InsetDrawable(background, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()));
        }
        // For a 200 by 100 view with padding 10 on every side and offsets 0 and 5, the shadow
        // rectangle runs from 10, 15 to 190, 95.
        final RectF rectF = getRectF();
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint);
        super.draw(canvas);
    }

    private RectF getRectF() {
        return new RectF(
                getPaddingLeft() + shadowOffsetX,
                getPaddingTop() + shadowOffsetY,
                getWidth() - getPaddingRight() + shadowOffsetX,
                getHeight() - getPaddingBottom() + shadowOffsetY);
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }
}
