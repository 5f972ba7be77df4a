package app.device.listeners;

import androidx.lifecycle.Observer;

import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.DeviceScanActivity;

import java.util.List;

public final class DeviceScanObserver implements Observer<List<DeviceInfo>> {

    private final DeviceScanActivity activity;

    public DeviceScanObserver(DeviceScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<DeviceInfo> devices) {
        // Each emission goes to the adapter unchanged, null or empty included; no filtering
        // happens here.
        activity.deviceAdapter.a(devices);
    }

}
