/*
 * Collects the find-device screen's views: a TextureMapView for the map, a positioning icon, a
 * near-find switch, the remote-find panel and text views for distance, location and time. Each is
 * a final field that the constructor fills once in parameter order. getRoot returns rootView as a
 * View.
 */
package x3;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;

/**
 * View binding of activity_device_find (DeviceFindActivity.createBinding).
 */
public final class ActivityDeviceFindBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextureMapView bmap;
    public final ConstraintLayout clRemoteFind;
    public final ImageView ivArrow;
    public final ImageView ivPositioning;
    public final Switch swNearFind;
    public final TextView tvDistance;
    public final TextView tvLocation;
    public final TextView tvTime;

    /**
     * tvDistance, tvLocation and tvTime share the TextView type, so swapping them among the
     * arguments compiles but writes into the wrong text.
     */
    public ActivityDeviceFindBinding(ConstraintLayout rootView, TextureMapView bmap, ConstraintLayout clRemoteFind,
                                     ImageView ivArrow, ImageView ivPositioning, Switch swNearFind,
                                     TextView tvDistance, TextView tvLocation, TextView tvTime) {
        this.rootView = rootView;
        this.bmap = bmap;
        this.clRemoteFind = clRemoteFind;
        this.ivArrow = ivArrow;
        this.ivPositioning = ivPositioning;
        this.swNearFind = swNearFind;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
