/*
 * Shows a bottom-anchored, full-width sheet with three map app rows and a cancel row.
 * onCreateDialog inflates the layout, checks that each required view exists and gives each row a
 * MapAppClickListener with its action code; onStart then repositions the window. Callers set
 * latitude and longitude on the fragment, and the listener reads them when a row is tapped.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.remax.R;

import androidx.viewbinding.ViewBindings;

public class ChooseMapDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Target coordinates for the navigation call; they stay 0.0 unless the caller assigns them.
     */
    public double latitude;
    public double longitude;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_map, null, false);
        View tv_amap = (TextView) requireChild(dialogView, R.id.tv_amap);
        View tv_baidu_map = (TextView) requireChild(dialogView, R.id.tv_baidu_map);
        View tv_cancel = (TextView) requireChild(dialogView, R.id.tv_cancel);
        View tv_tencent_map = (TextView) requireChild(dialogView, R.id.tv_tencent_map);
        // These two calls only check that the divider views exist; a missing one throws before the
        // dialog is built.
        requireChild(dialogView, R.id.view_line1);
        requireChild(dialogView, R.id.view_line2);
        ConstraintLayout root = (ConstraintLayout) dialogView;
        // Action codes: 0 only dismisses, while 1 to 3 each open a different map app and then
        // dismiss.
        tv_cancel.setOnClickListener(new MapAppClickListener(this,0));
        tv_amap.setOnClickListener(new MapAppClickListener(this,1));
        tv_baidu_map.setOnClickListener(new MapAppClickListener(this,2));
        tv_tencent_map.setOnClickListener(new MapAppClickListener(this,3));
        builder.setView(root);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, so the window changes below apply to a window that is
        // already shown; with no dialog there is nothing to adjust.
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        // 获取Dialog对应的Window对象
        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        // 设置窗口背景为透明
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // 获取屏幕尺寸信息
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 设置Window布局参数
        WindowManager.LayoutParams params = window.getAttributes();

        // 重点：设置重心为底部
        params.gravity = Gravity.BOTTOM;

        // 重点：设置宽度为全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 关键：设置高度为自适应内容
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 应用布局参数
        window.setAttributes(params);
    }

    // 查找必需的子视图，缺失时抛出异常
    private static View requireChild(View root, int id) {
        // findChildViewById searches the root's descendants for the id; a null result becomes an
        // exception naming the missing resource, so a layout without the view fails at creation.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

}
