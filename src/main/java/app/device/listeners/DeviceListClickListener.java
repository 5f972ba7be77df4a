/*
 * Handles three buttons on the device list screen. Mode 0 opens the scan screen only when
 * Bluetooth is on, GPS is enabled and the needed permissions are granted; otherwise it shows the
 * matching tip or a permission warning. Mode 1 opens the find screen once GPS is on and location
 * permission is granted; if permission is missing, it requests it with a DeviceListObserver as
 * callback. Any other mode opens the privacy policy page in WebActivity, choosing the URL by
 * locale.
 */
package app.device.listeners;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import app.data.AppHelper;
import app.data.DataHolder;
import app.data.PermissionRequest;
import app.permission.PermissionHelper;
import app.permission.Permissions;

import com.selviro.remax.R;
import com.selviro.remax.ui.DeviceFindActivity;
import com.selviro.remax.ui.DeviceListActivity;
import com.selviro.remax.ui.DeviceScanActivity;
import com.selviro.remax.ui.WebActivity;

import java.util.Arrays;

public final class DeviceListClickListener implements View.OnClickListener {

    private final int mode;
    private final DeviceListActivity activity;

    public DeviceListClickListener(DeviceListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String[] permissions = Permissions.locationPermissions;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // A missing adapter counts the same as a disabled one, so a device without
                // Bluetooth gets the Bluetooth tip.
                if (adapter != null ? !adapter.isEnabled() : true) {
                    activity.showBluetoothTip();
                } else if (!((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    activity.showLocationTip();
                } else {
                    boolean granted;
                    // Newer Android versions need the bluetooth permission set for scanning
                    if (Build.VERSION.SDK_INT > 30) {
                        permissions = Permissions.bluetoothPermissions;
                        granted = PermissionHelper.isGranted(activity, Arrays.asList(permissions));
                    } else {
                        granted = PermissionHelper.isGranted(activity, Arrays.asList(permissions));
                    }
                    if (granted) {
                        activity.startActivity(new Intent(activity, DeviceScanActivity.class));
                    } else {
                        // The DataHolder gets the same permissions array that failed the check, so
                        // it matches whichever SDK branch ran.
                        activity.showWarnDialog(activity.getString(R.string.scanning_permission_prompt), new DataHolder(10, activity, permissions));
                    }
                }
                break;
            case 1:
                if (!((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    activity.showLocationTip();
                } else if (PermissionHelper.isGranted(activity, Arrays.asList(Permissions.locationPermissions))) {
                    activity.startActivity(new Intent(activity, DeviceFindActivity.class)
                            .putExtra("DEVICE_FIND_TYPE_KEY", 0));
                } else {
                    PermissionRequest request = new PermissionRequest(activity);
                    request.permission(Permissions.locationPermissions);
                    // DeviceListObserver implements PermissionCallback. Its onFindPermissionResult
                    // opens DeviceFindActivity with the same extra when the result is true.
                    request.request(new DeviceListObserver(activity));
                }
                break;
            default:
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", activity.getString(R.string.privacy_policy));
                // The page is picked by isChineseLocale, and every other locale gets the second
                // URL.
                if (AppHelper.isChineseLocale(activity)) {
                    intent.putExtra("url", "https://www.brand.example/list-150-1.html");
                } else {
                    intent.putExtra("url", "https://www.brand.example/list-152-1.html");
                }
                activity.startActivity(intent);
                break;

        }
    }
}
