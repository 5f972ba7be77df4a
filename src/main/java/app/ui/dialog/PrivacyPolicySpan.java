/*
 * Clickable span over the policy name that opens WebActivity with a title and a page address. It
 * picks one of two addresses by whether AppHelper reports a Chinese locale.
 */
package app.ui.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selviro.remax.R;
import com.selviro.remax.ui.WebActivity;

import app.data.AppHelper;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final PolicyDialog fragment;

    public PrivacyPolicySpan(PolicyDialog policyDialog) {
        this.fragment = policyDialog;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        Intent intent = new Intent(this.fragment.requireContext(), WebActivity.class);
        intent.putExtra("title", this.fragment.getString(R.string.privacy_policy));
        if (AppHelper.isChineseLocale(this.fragment.requireContext())) {
            intent.putExtra("url", "https://www.vendor.example/list-150-1.html");
        } else {
            intent.putExtra("url", "https://www.vendor.example/list-152-1.html");
        }
        this.fragment.startActivity(intent);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so the default link color and underline are not applied; the
        // ForegroundColorSpan that PolicyDialog sets over the same range supplies the color.
        textPaint.setUnderlineText(false);
    }
}
