/*
 * Serves as both the observer of the saved device list and the permission callback for opening the
 * find screen. A non-empty list shows the list and the find button and hands the items to the
 * adapter. A null or empty list hides both and shows the empty-state image and text.
 */
package app.device.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.permission.PermissionCallback;

import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.ui.DeviceFindActivity;
import com.selviro.remax.ui.DeviceListActivity;

import java.util.List;

public final class DeviceListObserver implements Observer<List<DeviceListItem>>, PermissionCallback {

    public final DeviceListActivity activity;
    public DeviceListObserver(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<DeviceListItem> deviceInfos) {
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            activity.binding.ivDeviceFind.setVisibility(View.VISIBLE);
            activity.binding.ivNoDevice.setVisibility(View.GONE);
            activity.binding.tvNoDevice.setVisibility(View.GONE);
            activity.binding.rvDeviceList.setVisibility(View.VISIBLE);
            activity.deviceAdapter.submitList(deviceInfos);
        } else {
            // INVISIBLE rather than GONE keeps the find button's space in the layout. The adapter
            // is not updated in this branch, so it keeps the last list it was given.
            activity.binding.ivDeviceFind.setVisibility(View.INVISIBLE);
            activity.binding.ivNoDevice.setVisibility(View.VISIBLE);
            activity.binding.tvNoDevice.setVisibility(View.VISIBLE);
            activity.binding.rvDeviceList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFindPermissionResult(boolean result) {
        // A denied request does nothing, and the user stays on the list screen.
        if (result) {
            activity.startActivity(
                    new Intent(activity, DeviceFindActivity.class)
                            .putExtra("DEVICE_FIND_TYPE_KEY", 0));
        }
    }
}
