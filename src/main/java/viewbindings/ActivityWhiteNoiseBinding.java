/*
 * Holds the white noise list screen's back arrow and the llWhiteList container as final fields set
 * once in the constructor.
 */
package viewbindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_white_noise (the white noise list).
 */
public final class ActivityWhiteNoiseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final LinearLayout llWhiteList;

    public ActivityWhiteNoiseBinding(ConstraintLayout rootView, ImageView ivArrow, LinearLayout llWhiteList) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llWhiteList = llWhiteList;
    }

    /**
     * The covariant ConstraintLayout return type spares callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
