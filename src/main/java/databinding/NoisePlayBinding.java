/*
 * Keeps the noise player screen's views in final fields that the constructor fills in parameter
 * order. getRoot returns rootView typed as ConstraintLayout.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_noise_play; rootLayout is the root again, playCheckBox the play button.
 */
public final class NoisePlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox playCheckBox;
    /**
     * This is a separate field from rootView and is passed in as its own argument, so each of the
     * two must be supplied.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView arrow;
    public final ImageView clock;
    public final TextView noiseName;

    /**
     * The arguments are stored without checks, so a null passed here only shows up when a caller
     * uses that field.
     */
    public NoisePlayBinding(ConstraintLayout rootView, CheckBox playCheckBox, ConstraintLayout rootLayout, ImageView arrow, ImageView clock, TextView noiseName) {
        this.rootView = rootView;
        this.playCheckBox = playCheckBox;
        this.rootLayout = rootLayout;
        this.arrow = arrow;
        this.clock = clock;
        this.noiseName = noiseName;
    }

    /**
     * The covariant ConstraintLayout return type lets callers use layout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
