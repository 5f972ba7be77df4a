/*
 * Holds the device list screen's views as final fields set in the constructor: the device
 * RecyclerView, the no-device image and text, the find-device and privacy-policy images, and the
 * add-device layout.
 */
package x3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_list.
 */
public final class ActivityDeviceListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivDeviceFind;
    public final ImageView ivNoDevice;
    public final ImageView ivPrivacyPolicy;
    public final LinearLayout llAddDevice;
    public final RecyclerView rvDeviceList;
    public final TextView tvNoDevice;

    /**
     * Three ImageView parameters come in a row. Their order must match the field names, or clicks
     * and visibility changes act on the wrong image.
     */
    public ActivityDeviceListBinding(ConstraintLayout rootView, ImageView ivDeviceFind, ImageView ivNoDevice,
                                     ImageView ivPrivacyPolicy, LinearLayout llAddDevice, RecyclerView rvDeviceList,
                                     TextView tvNoDevice) {
        this.rootView = rootView;
        this.ivDeviceFind = ivDeviceFind;
        this.ivNoDevice = ivNoDevice;
        this.ivPrivacyPolicy = ivPrivacyPolicy;
        this.llAddDevice = llAddDevice;
        this.rvDeviceList = rvDeviceList;
        this.tvNoDevice = tvNoDevice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
