/*
 * Builds a bare AlertDialog around dialog_connect that the user cannot close, because touches
 * outside and cancelling are both blocked, so only code dismisses it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selviro.remax.R;

/**
 * 连接中弹出框: shown while a device connects; the connect result dismisses it.
 */
public class ConnectDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_connect, null, false);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(dialogView).create();
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        return dialog;
    }
}
