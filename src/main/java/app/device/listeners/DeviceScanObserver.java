package app.device.listeners;

import androidx.lifecycle.Observer;

import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.ui.DeviceScanActivity;

import java.util.List;

/**
 * Kind 0 observes the scan results and hands them to the list; kind 1 is the list's row click,
 * which shows the connect dialog and connects the picked device.
 */
public final class DeviceScanObserver implements Observer<Object> {

    private final DeviceScanActivity activity;
    private final int kind;

    public DeviceScanObserver(DeviceScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 1) {
            if (!activity.connectDialog.isAdded()) {
                activity.connectDialog.show(activity.getSupportFragmentManager(), activity.className);
            }
            new DeviceConnectAction(activity, (DeviceListItem) value, 0).onConnectSuccess();
            return;
        }
        List<DeviceListItem> devices = (List<DeviceListItem>) value;
        // Each emission goes to the adapter unchanged, null or empty included; no filtering
        // happens here.
        activity.deviceAdapter.submitList(devices);
    }

}
