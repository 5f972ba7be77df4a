/*
 * Prompts for a new device name in a text field. onCreateDialog checks that each required view
 * exists and wraps them in a DialogDeviceRenameBinding. It hands that binding, with this fragment,
 * to the OK button's AppClickListener using action 5. The cancel button gets a FinishClickListener
 * with action 4.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.remax.R;

import app.device.listeners.DevicePageListener;
import app.device.listeners.FinishClickListener;
import androidx.viewbinding.ViewBindings;

public class RenameDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    public DevicePageListener presenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device_rename, null, false);
        ConstraintLayout headerContainer = (ConstraintLayout) requireChild(dialogView, R.id.msg_header_container);
        TextView tv_cancel = (TextView) requireChild(dialogView, R.id.tv_cancel);
        EditText msgView = (EditText) requireChild(dialogView, R.id.tv_msg);
        TextView titleView = (TextView) requireChild(dialogView, R.id.tv_msg_title);
        TextView tv_ok = (TextView) requireChild(dialogView, R.id.tv_ok);
        View heightLine = requireChild(dialogView, R.id.view_height_line);
        View widthLine = requireChild(dialogView, R.id.view_width_line);
        ConstraintLayout root = (ConstraintLayout) dialogView;
        // The binding only wraps the views already looked up above; no further lookup happens
        // here.
        com.google.android.material.datepicker.DialogDeviceRenameBinding binding = new com.google.android.material.datepicker.DialogDeviceRenameBinding(root,
                headerContainer, tv_cancel, msgView, titleView, tv_ok, heightLine, widthLine);
        builder.setView(root);
        // LengthFilter caps the name at 32 chars: typing stops at 32, and pasting 40 chars into an
        // empty field keeps the first 32.
        msgView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        tv_ok.setOnClickListener(new com.youth.banner.adapter.AppClickListener(5, this, binding));
        tv_cancel.setOnClickListener(new FinishClickListener(4, this));
        AlertDialog dialog = builder.create();
        // An outside touch does not close it, but setCancelable is not called, so the back key
        // still cancels.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    // 查找必需的子视图，缺失时抛出异常
    private static View requireChild(View root, int id) {
        // A missing view stops creation with an exception that names its resource.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

}
