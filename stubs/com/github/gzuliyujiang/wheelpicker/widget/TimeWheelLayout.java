/*
 * Lays out an hour wheel and a minute wheel, each followed by a label, and reports the picked
 * values. Several styling setters do nothing in this stub, and the selected-text settings go to
 * the labels.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * Stand-in for the WheelPicker library's TimeWheelLayout (not served): an hour wheel (0-23) and a
 * minute wheel (0-59), each followed by its label, on the framework NumberPicker. The second wheel
 * and its label are hidden (24-hour mode without seconds).
 */
public class TimeWheelLayout extends LinearLayout {
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final GradientDrawable curtain = new GradientDrawable();

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = wheel(context, 23);
        hourLabelView = label(context);
        minuteWheel = wheel(context, 59);
        minuteLabelView = label(context);
        secondLabelView = label(context);
        secondLabelView.setVisibility(View.GONE);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> String.format("%02d", value));
        addView(wheel);
        return wheel;
    }

    private TextView label(Context context) {
        TextView label = new TextView(context);
        addView(label);
        return label;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setValue(time.getHour());
        minuteWheel.setValue(time.getMinute());
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    /** The stand-in has the 24-hour mode only. */
    public boolean isHour12Mode() {
        return false;
    }

    /**
     * This setter, setAtmosphericEnabled, setVisibleItemCount and setSelectedTextBold are ignored
     * here. The WheelPicker library applies them to its wheels.
     */
    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setAtmosphericEnabled(boolean enabled) {
    }

    public void setCurtainEnabled(boolean enabled) {
        setBackground(enabled ? curtain : null);
    }

    public void setCurtainColor(int color) {
        curtain.setColor(color);
    }

    public void setCurtainRadius(float radius) {
        curtain.setCornerRadius(radius);
    }

    /** 1 = all corners rounded (the only corner mode the stand-in draws). */
    public void setCurtainCorner(int corner) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setSelectedTextBold(boolean bold) {
    }

    /**
     * This colours the labels rather than the selected wheel item, which the WheelPicker library
     * colours.
     */
    public void setSelectedTextColor(int color) {
        hourLabelView.setTextColor(color);
        minuteLabelView.setTextColor(color);
    }

    public void setTextColor(int color) {
        hourWheel.setTextColor(color);
        minuteWheel.setTextColor(color);
    }

    public void setSelectedTextSize(float size) {
        hourLabelView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        minuteLabelView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(float size) {
        hourWheel.setTextSize(size);
        minuteWheel.setTextSize(size);
    }
}
