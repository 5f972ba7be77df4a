package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the data-bound layout item_device_scanned: one device row (product image, name, connection
 * state) bound to a DeviceListItem.
 */
public abstract class ItemDeviceScannedBinding extends ViewDataBinding {
    public final ImageView ivDeviceImage;
    public final TextView tvDeviceName;
    public final TextView tvDeviceState;

    protected ItemDeviceScannedBinding(View root, ImageView ivDeviceImage, TextView tvDeviceName, TextView tvDeviceState) {
        super(root);
        this.ivDeviceImage = ivDeviceImage;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
    }
}
