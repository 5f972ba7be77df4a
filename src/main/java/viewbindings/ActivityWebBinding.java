/*
 * Keeps the web screen's back arrow, title text and WebView in final fields that the constructor
 * sets. getRoot returns the root ConstraintLayout typed as View.
 */
package viewbindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_web.
 */
public final class ActivityWebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    /**
     * The WebView is exposed directly, so a host loads pages and changes settings through this
     * field.
     */
    public final WebView webView;

    public ActivityWebBinding(ConstraintLayout rootView, ImageView ivArrow, TextView tvTitle, WebView webView) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
