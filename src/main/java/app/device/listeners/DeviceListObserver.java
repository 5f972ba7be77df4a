package app.device.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.permission.PermissionCallback;

import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.DeviceFindActivity;
import com.selviro.remax.ui.DeviceListActivity;

import java.util.List;

/**
 * Serves both as the device list observer and as the callback for the location permission request
 * made from DeviceListClickListener.
 */
public final class DeviceListObserver implements Observer<List<DeviceInfo>>, PermissionCallback {

    private final DeviceListActivity activity;
    public DeviceListObserver(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<DeviceInfo> deviceInfos) {
        // Null and empty lists are treated alike. In that case the header goes INVISIBLE, keeping
        // its space, while the list goes GONE.
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            activity.binding.headerView.setVisibility(View.VISIBLE);
            activity.binding.emptyImage.setVisibility(View.GONE);
            activity.binding.emptyText.setVisibility(View.GONE);
            activity.binding.deviceList.setVisibility(View.VISIBLE);
            activity.deviceAdapter.a(deviceInfos);
        } else {
            activity.binding.headerView.setVisibility(View.INVISIBLE);
            activity.binding.emptyImage.setVisibility(View.VISIBLE);
            activity.binding.emptyText.setVisibility(View.VISIBLE);
            activity.binding.deviceList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFindPermissionResult(boolean result) {
        // A denied request does nothing. On grant, the find screen opens with type 0, the same as
        // the direct path.
        if (result) {
            activity.startActivity(
                    new Intent(activity, DeviceFindActivity.class)
                            .putExtra("DEVICE_FIND_TYPE_KEY", 0));
        }
    }
}
