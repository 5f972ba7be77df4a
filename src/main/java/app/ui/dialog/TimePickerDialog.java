/*
 * Shows an hour, minute and second wheel inside a dialog. onCreateDialog checks the required views
 * and wraps them in a DialogTimePickerBinding. It labels and styles the wheel with dp and sp sizes
 * converted to pixels, then hands the binding to the OK button's AppClickListener using action 6.
 * The cancel button gets a FinishClickListener with action 5, and an outside touch also closes the
 * dialog.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.remax.R;

import app.device.listeners.FinishClickListener;
import app.ui.picker.DefaultTimeValue;
import views.ViewFinder;
import dialog.TimePickerCallback;

public class TimePickerDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    public TimePickerCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
        TimeWheelLayout timeWheel = (TimeWheelLayout) requireChild(dialogView, R.id.time_picker);
        View tv_cancel = (TextView) requireChild(dialogView, R.id.tv_cancel);
        TextView tv_ok = (TextView) requireChild(dialogView, R.id.tv_ok);
        View heightLine = requireChild(dialogView, R.id.view_height_line);
        View widthLine = requireChild(dialogView, R.id.view_width_line);
        DialogTimePickerBinding binding = new DialogTimePickerBinding((ConstraintLayout) dialogView, timeWheel, tv_cancel, tv_ok, heightLine, widthLine);
        builder.setView(binding.getRoot());
        TimeWheelLayout timePicker = binding.timePicker;
        // The labels come from string resources, so they follow the app's locale.
        String hourLabel = getString(R.string.hour);
        String minuteLabel = getString(R.string.minute);
        String secondLabel = getString(R.string.second);
        timePicker.getHourLabelView().setText(hourLabel);
        timePicker.getMinuteLabelView().setText(minuteLabel);
        timePicker.getSecondLabelView().setText(secondLabel);
        final int paddingDp = 8; // 每个TextView的左右内边距
        float densityPadding = requireContext().getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding. 8 dp at density 1.33 gives 10.64; adding 0.5 makes
        // 11.14, which casts to 11 rather than the truncated 10.
        int padding = (int) (paddingDp * densityPadding + 0.5f);
        timePicker.setDefaultValue(new DefaultTimeValue());
        timePicker.getHourLabelView().setPadding(padding, 0, padding, 0);
        // The hour label is padded on both sides and the minute label only on its left; the second
        // label keeps its own padding.
        timePicker.getMinuteLabelView().setPadding(padding, 0, 0, 0);
        timePicker.setIndicatorEnabled(false);
        timePicker.setCurtainEnabled(true);
        timePicker.setAtmosphericEnabled(true);
        timePicker.setCurtainColor(getContext().getColor(R.color.picker_selected_color));
        // The curtain corner radius is 5 dp, for example 15 px at density 3 (15.5 cast down).
        timePicker.setCurtainRadius((int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        timePicker.setCurtainCorner(1);
        // Three visible rows: the selected value with one neighbor above and below.
        timePicker.setVisibleItemCount(3);
        timePicker.setSelectedTextBold(true);
        timePicker.setSelectedTextColor(getContext().getColor(R.color.text_color));
        timePicker.setTextColor(getContext().getColor(R.color.text_color));
        // The text sizes use scaledDensity, so they follow the user's font scale: 18 sp at
        // scaledDensity 3 gives 54.5, cast to 54 px.
        timePicker.setSelectedTextSize((int) (18 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        timePicker.setTextSize((int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        binding.tvOk.setOnClickListener(new com.youth.banner.adapter.AppClickListener(6, this, binding));
        tv_cancel.setOnClickListener(new FinishClickListener(5, this));
        AlertDialog dialog = builder.create();
        // Unlike the rename dialog, this one closes on an outside touch.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    // 查找必需的子视图，缺失时抛出异常
    private static View requireChild(View root, int id) {
        // The same presence check as the other dialogs, done through ViewFinder.
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

}
