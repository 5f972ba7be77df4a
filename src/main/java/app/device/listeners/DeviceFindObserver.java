/*
 * Reacts to LiveData changes on the device-find screen, with mode selecting the payload type. Mode
 * 0 reads devicesLiveData to move the map, fill the location and last-record-time texts, and
 * refresh the user's own location. Mode 1 mirrors the ringing state of either earpiece side onto
 * the near-find switch. Every other mode only refreshes the user's location.
 */
package app.device.listeners;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.data.AppHelper;
import app.device.viewmodel.DeviceFindViewModel;
import app.model.FindState;

import com.selviro.remax.data.DeviceFindInfo;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.DeviceFindActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceFindObserver implements Observer<Object> {
    private final int mode;
    private final DeviceFindActivity activity;
    public DeviceFindObserver(DeviceFindActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                DeviceInfo deviceInfo = (DeviceInfo) o;
                // 移动地图至设备位置
                Pair<Double, Double> location = DeviceFindViewModel.parseLocation(activity.viewModel.devicesLiveData.getValue());
                if (location != null) {
                    activity.moveToLocation(location.first, location.second);
                }
                // 显示设备位置
                activity.binding.tvLocation.setText(activity.viewModel.devicesLiveData.getValue() == null ? "" : activity.viewModel.devicesLiveData.getValue().getLocation());
                // A null device clears both texts to empty strings. The time is shown as
                // year-month-day hour:minute, with lastRecordTime taken as milliseconds since the
                // epoch.
                activity.binding.tvTime.setText(activity.viewModel.devicesLiveData.getValue() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(activity.viewModel.devicesLiveData.getValue().getLastRecordTime())));
                // 更新自己位置
                activity.updateMyLocation();
                break;
            case 1:
                DeviceFindInfo deviceFindInfo = (DeviceFindInfo) o;
                AppHelper.logInfo(activity.className, "deviceFindInfo " + deviceFindInfo);
                // The switch is on if either side is RINGING and off otherwise. For example, left
                // RINGING with right NORMAL turns it on, and both NORMAL turns it off.
                if (deviceFindInfo.getLeftState() == FindState.RINGING ||
                    deviceFindInfo.getRightState() == FindState.RINGING) {
                    activity.binding.swNearFind.setChecked(true);
                } else {
                    activity.binding.swNearFind.setChecked(false);
                }
                break;
            case 2:
                activity.updateMyLocation();
                break;
            default:
                activity.updateMyLocation();
                break;
        }
    }
}
