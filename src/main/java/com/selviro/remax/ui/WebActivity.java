/*
 * Displays a web page passed in by the launching Intent. createBinding checks the layout and
 * builds ActivityWebBinding. setupData configures the WebView. setupViews reads the title and url
 * extras, sets the title if one is present, and loads the url. The back arrow closes the screen
 * through FinishClickListener.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.selviro.remax.R;
import com.selviro.remax.ui.base.BaseActivity;

import app.data.AppHelper;
import app.device.listeners.FinishClickListener;

import viewbindings.ActivityWebBinding;

/**
 * 展示网页
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ActivityWebBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        int missingId = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            missingId = R.id.title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    missingId = R.id.web_view;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new ActivityWebBinding((ConstraintLayout) view, ivArrow, tvTitle, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A null or empty title leaves tv_title with whatever text the layout gives it.
        if (!AppHelper.isNullOrEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        String url = intent.getStringExtra("url");
        // With no url the WebView is never loaded, although the title may already have been set
        // above.
        if (AppHelper.isNullOrEmpty(url)) {
            return;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public final void setupListeners() {
        binding.ivArrow.setOnClickListener(new FinishClickListener(2, this));
    }

    @Override
    public final void setupData() {
        binding.webView.setBackgroundColor(getColor(R.color.bg_color));
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app. The WebChromeClient handles browser UI events with default
        // behaviour.
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient());
        // JavaScript and DOM storage are enabled for page scripts. File access is allowed, but the
        // two file-URL options stay off, so scripts in file: pages are not granted access to other
        // file URLs or other origins.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }
}
