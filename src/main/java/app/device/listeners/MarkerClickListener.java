/*
 * Selects a device when its map marker is tapped. The marker's "mac" extra looks up a cached
 * DeviceInfo, which becomes the view model's current device, and the map moves to the marker's
 * position.
 */
package app.device.listeners;

import android.os.Bundle;

import app.sleep.DeviceManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.DeviceFindActivity;

public final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    private final DeviceFindActivity activity;

    public MarkerClickListener(DeviceFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        String mac = extraInfo.getString("mac");
        DeviceInfo deviceInfo = DeviceManager.getCachedDevice(mac);
        // An unknown MAC leaves the current device unchanged, but the map still moves.
        if (deviceInfo != null) {
            activity.viewModel.devicesLiveData.setValue(deviceInfo);
        }
        activity.moveToLocation(marker.getPosition().latitude, marker.getPosition().longitude);
        // Returning false marks the click as not consumed by this listener.
        return false;
    }
}
