/*
 * Gathers the OTA screen's views into final fields that the constructor assigns once: the upgrade
 * button, back arrow, progress bar and three text views. getRoot returns the root layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_ota (OtaActivity.createBinding).
 */
public final class OtaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button upgradeButton;
    public final ImageView arrow;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView upgradableText;
    public final TextView versionText;

    /**
     * The parameters follow the field order. progressText, upgradableText and versionText are all
     * TextView, so swapping two of them still compiles but fills the wrong view.
     */
    public OtaBinding(ConstraintLayout rootView, Button upgradeButton, ImageView arrow, ProgressBar progressBar,
                      TextView progressText, TextView upgradableText, TextView versionText) {
        this.rootView = rootView;
        this.upgradeButton = upgradeButton;
        this.arrow = arrow;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.upgradableText = upgradableText;
        this.versionText = versionText;
    }

    /**
     * Declared as View, so callers get a plain View and must read rootView to use it as a
     * ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
