/*
 * Holds the about-us screen's root layout and back arrow as final fields. getRoot returns the root
 * as a View.
 */
package x3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_about_us.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivArrow;

    /**
     * The arguments are stored as given, with no null checks.
     */
    public ActivityAboutUsBinding(ConstraintLayout rootView, ImageView ivArrow) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
