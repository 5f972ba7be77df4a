/*
 * Lists every WhiteNoiseType as a tappable row and closes on the back arrow. createBinding checks
 * the layout and keeps the arrow and the list container. setupData inflates one item for each enum
 * value, fills its name and icon from the enum, appends it to llWhiteList, and attaches an
 * AppClickListener carrying that value. setupListeners wires the arrow to FinishClickListener.
 */
package com.selviro.remax.ui;

import views.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.selviro.remax.R;
import com.selviro.remax.ui.base.BaseActivity;
import com.selviro.remax.ui.customview.ShadowConstraintLayout;

import noise.WhiteNoiseType;

import viewbindings.ActivityWhiteNoiseBinding;

import app.device.listeners.FinishClickListener;

/**
 * 播放白噪音
 */
public class WhiteNoiseActivity extends BaseActivity<ActivityWhiteNoiseBinding> {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ActivityWhiteNoiseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise, null, false);
        // missingId always holds the id about to be looked up, so the final throw names the first
        // view not found. title_bar and tv_title are only checked for presence and are not kept in
        // the binding.
        int missingId = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            missingId = R.id.ll_white_list;
            LinearLayout llWhiteList = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_white_list);
            if (llWhiteList != null) {
                missingId = R.id.title_bar;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                    missingId = R.id.tv_title;
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                        return new ActivityWhiteNoiseBinding((ConstraintLayout) view, ivArrow, llWhiteList);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        binding.ivArrow.setOnClickListener(new FinishClickListener(3, this));
    }

    @Override
    public final void setupData() {
        // Rows appear in the enum's declaration order, because values() returns the constants in
        // that order.
        for (WhiteNoiseType music : WhiteNoiseType.values()) {
            // 循环添加白噪音子项
            View item = getLayoutInflater().inflate(R.layout.item_white_noise, binding.llWhiteList, false);
            // Inflating against llWhiteList with attachToRoot false gives the row layout params
            // from that parent. The row is then attached by the explicit addView below.
            int missingId = R.id.constraintLayout;
            if ((ShadowConstraintLayout) ViewFinder.findChildViewById(item, R.id.constraintLayout) != null) {
                missingId = R.id.iv_noise;
                ImageView ivNoise = (ImageView) ViewFinder.findChildViewById(item, R.id.iv_noise);
                if (ivNoise != null) {
                    missingId = R.id.iv_play;
                    if ((ImageView) ViewFinder.findChildViewById(item, R.id.iv_play) != null) {
                        missingId = R.id.tv_noise_name;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(item, R.id.tv_noise_name);
                        if (tvTitle != null) {
                            missingId = R.id.tv_pure_music;
                            if ((TextView) ViewFinder.findChildViewById(item, R.id.tv_pure_music) != null) {
                                // The item root is cast to ConstraintLayout. It is both the view
                                // added to the list and the click target for the whole row.
                                ConstraintLayout constraintLayout = (ConstraintLayout) item;
                                // 设置数据
                                tvTitle.setText(music.getTitle());

                                // 设置图标
                                ivNoise.setImageResource(music.getIconRes());

                                // 添加到界面
                                binding.llWhiteList.addView(constraintLayout);

                                // 点击播放
                                constraintLayout.setOnClickListener(new com.youth.banner.adapter.AppClickListener(1, this, music));
                                // Each row is complete before the next one starts. If a child view
                                // is missing, the throw below stops the loop, and rows already
                                // added stay in the list.
                                continue;
                            }
                        }
                    }
                }
            }
            // Turns the missing id into its resource name for the exception message.
            String resourceName = item.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
