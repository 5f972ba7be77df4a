/*
 * Shows the launch image and decides what to do next from a stored policy flag. If is_agree_policy
 * is true, setupViews posts navigateRunnable on the handler with a 500 ms delay. Otherwise it
 * shows PolicyDialog with an AppCallback that points back at this activity. Pressing back removes
 * the pending runnable before finishing.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppTask;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.google.android.material.button.AppCallback;
import com.selviro.remax.R;
import com.selviro.remax.ui.base.BaseActivity;

import app.ui.dialog.PolicyDialog;

import app.data.PreferenceStore;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<PreferenceStore> {

    public final Handler handler = new Handler();

    public final PolicyDialog policyDialog = new PolicyDialog();

    /**
     * Posted in setupViews and removed in onBackPressed. The same instance must be used in both
     * places for removeCallbacks to match it.
     */
    public final AppTask navigateRunnable = new AppTask(12, this);

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final PreferenceStore createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        ImageView ivSplash = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_splash);
        if (ivSplash == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_splash);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new PreferenceStore((ConstraintLayout) view, ivSplash, 8);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(navigateRunnable);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void setupViews() {
        // The flag defaults to false, so a device with no stored key takes the dialog branch.
        boolean isAgreePolicy = ((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("is_agree_policy", false);
        if (isAgreePolicy) {
            handler.postDelayed(navigateRunnable, 500L);
        } else {
            // 请求用户隐私协议
            if (!policyDialog.isAdded() && !isDestroyed()) {
                // The guard above stops the dialog from being shown twice or on a destroyed
                // activity. className is used as the fragment tag.
                policyDialog.callback = new AppCallback(18, this);
                policyDialog.show(getSupportFragmentManager(), className);
            }
        }
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void setupData() {

    }
}
