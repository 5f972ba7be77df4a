/*
 * Asks the user to agree to the privacy policy. The tip text gets a clickable, colored span over
 * the policy name, and through PrivacyPolicySpan that span opens the policy page. The agree and
 * disagree buttons report to callback through PolicyClickListener. Neither back nor an outside
 * touch closes the dialog, so the user can leave it only with one of the two buttons.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.remax.R;

import androidx.viewbinding.ViewBindings;

/**
 * 隐私政策弹出框
 */
public class PolicyDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    public com.google.android.material.button.AppCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_policy, null, false);
        View bt_agree = (Button) requireChild(dialogView, R.id.bt_agree);
        View tv_disagree = (TextView) requireChild(dialogView, R.id.tv_disagree);
        TextView tv_policy_tip = (TextView) requireChild(dialogView, R.id.tv_policy_tip);
        // Only checked for presence; the returned view is not used here.
        requireChild(dialogView, R.id.tv_privacy_policy);
        ConstraintLayout root = (ConstraintLayout) dialogView;
        String privacyPolicy = getString(R.string.privacy_policy);
        String tip = getString(R.string.agree_tip);
        // The policy name must appear inside agree_tip. start is its first index and end is one
        // past its last char: a 6-char name at index 10 gives 10 and 16. If the name is absent,
        // start is -1 and setSpan throws.
        int start = tip.indexOf(privacyPolicy);
        int end = start + privacyPolicy.length();
        SpannableString spannableStr = new SpannableString(tip);
        spannableStr.setSpan(new PrivacyPolicySpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.primary_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan, and the transparent
        // highlight keeps the tapped range from being tinted.
        tv_policy_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_policy_tip.setText(spannableStr);
        tv_policy_tip.setHighlightColor(Color.TRANSPARENT);
        builder.setView(root);
        bt_agree.setOnClickListener(new PolicyClickListener(this,0));
        tv_disagree.setOnClickListener(new PolicyClickListener(this,1));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        setCancelable(false);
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

}
