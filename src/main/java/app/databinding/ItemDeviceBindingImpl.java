/*
 * Finds the row's image and two text views by id and, on each binding pass, copies the bound
 * item's image, name and connection state into them.
 */
package app.databinding;

import android.view.View;

import com.selviro.remax.R;
import com.selviro.remax.data.DeviceListItem;

/**
 * Writes the bound DeviceListItem into the item_device row.
 */
public class ItemDeviceBindingImpl extends ItemDeviceBinding {
    public DeviceListItem device;
    public long dirtyFlags;

    public ItemDeviceBindingImpl(View root) {
        super(root, root.findViewById(R.id.iv_device_image), root.findViewById(R.id.tv_device_name), root.findViewById(R.id.tv_device_state));
        // Set to 1 so that the first pass writes the row.
        dirtyFlags = 1L;
    }

    @Override
    protected void executeBindings() {
        DeviceListItem item;
        synchronized (this) {
            if (dirtyFlags == 0) {
                return;
            }
            dirtyFlags = 0;
            item = device;
        }
        // A null item leaves the views as they were, even though the flags are already cleared.
        if (item == null) {
            return;
        }
        ivDeviceImage.setImageResource(item.getProductImageResId());
        tvDeviceName.setText(item.getDeviceName());
        tvDeviceState.setText(item.isConnected() ? R.string.connected : R.string.disconnected);
    }
}
