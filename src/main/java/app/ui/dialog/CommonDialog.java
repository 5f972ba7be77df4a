/*
 * A reusable message dialog whose content comes from public fields set before it is shown.
 * onCreateDialog inflates the layout, shows either an icon or a title, shows or hides the cancel
 * button, and wires OK and cancel to CommonDialogClickListener, which dismisses the fragment and
 * reports to callback. onDestroyView returns every field to its initial value, so a reused
 * instance needs them set again.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.remax.R;

import androidx.viewbinding.ViewBindings;

/**
 * 通用弹出框
 */
public class CommonDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * All fields must be set before onCreateDialog builds the view. They are read only there.
     */
    public CommonDialogCallback callback;
    public int iconResId;
    public boolean showCancelButton = true;
    public String title = "";
    public String message = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        ImageView iconView = (ImageView) requireChild(dialogView, R.id.iv_msg_icon);
        requireChild(dialogView, R.id.msg_header_container);
        View tv_cancel = (TextView) requireChild(dialogView, R.id.tv_cancel);
        TextView msgView = (TextView) requireChild(dialogView, R.id.tv_msg);
        TextView titleView = (TextView) requireChild(dialogView, R.id.tv_msg_title);
        View tv_ok = (TextView) requireChild(dialogView, R.id.tv_ok);
        requireChild(dialogView, R.id.view_height_line);
        View widthLine = requireChild(dialogView, R.id.view_width_line);
        builder.setView((ConstraintLayout) dialogView);
        titleView.setText(title);
        msgView.setText(message);
        // The icon replaces the title: with iconResId 0 the title text shows and the icon hides,
        // and with any other id that drawable shows and the title hides.
        if (iconResId != 0) {
            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            iconView.setImageResource(iconResId);
        } else {
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
        // Without a cancel button the divider goes INVISIBLE rather than GONE, so it still takes
        // up its space in the layout.
        if (showCancelButton) {
            tv_cancel.setVisibility(View.VISIBLE);
            widthLine.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            widthLine.setVisibility(View.INVISIBLE);
        }
        // Action 0 maps to onConfirm and action 1 to onCancel in the listener.
        tv_ok.setOnClickListener(new CommonDialogClickListener(this,0));
        tv_cancel.setOnClickListener(new CommonDialogClickListener(this,1));
        AlertDialog dialog = builder.create();
        // Only the buttons close it, neither an outside touch nor back, so the callback always
        // receives onConfirm or onCancel from a button.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Replaces the default window background, so only the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    // 查找必需的子视图，缺失时抛出异常
    private static View requireChild(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing callback drops the reference to the caller once the view is gone; the other
        // resets match the field initializers.
        this.callback = null;
        this.iconResId = 0;
        this.showCancelButton = true;
        this.title = "";
        this.message = "";
    }
}
