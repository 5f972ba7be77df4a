/*
 * Holds the device scan screen's views (back arrow, Lottie scan animation, device RecyclerView) in
 * final fields that the constructor sets once. getRoot returns the top constraint layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of activity_scan_device.
 */
public final class DeviceScanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView arrow;
    public final LottieAnimationView scanAnimation;
    public final RecyclerView deviceList;

    public DeviceScanBinding(ConstraintLayout rootView, ImageView arrow, LottieAnimationView scanAnimation, RecyclerView deviceList) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.scanAnimation = scanAnimation;
        this.deviceList = deviceList;
    }

    /**
     * The declared return type is View, so a caller that needs ConstraintLayout methods reads
     * rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
