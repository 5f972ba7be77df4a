/*
 * Holds the views of the sleep-timer picker layout so dialog code reaches them without lookups.
 * The constructor only stores the given views, and getRoot returns the root layout that the dialog
 * shows.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_time_picker (the sleep-timer picker).
 */
public final class DialogTimePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TimeWheelLayout timePicker;
    /**
     * Typed as a plain View, so callers can attach click listeners to it but cannot set its text.
     */
    public final View tvCancel;
    public final TextView tvOk;
    public final View viewHeightLine;
    public final View viewWidthLine;

    public DialogTimePickerBinding(ConstraintLayout rootView, TimeWheelLayout timePicker, View tvCancel, TextView tvOk, View viewHeightLine, View viewWidthLine) {
        this.rootView = rootView;
        this.timePicker = timePicker;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.viewHeightLine = viewHeightLine;
        this.viewWidthLine = viewWidthLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
