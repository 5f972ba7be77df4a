/*
 * Drives the two-step connect flow from the scan screen. Mode 0 wraps a picked DeviceListItem: its
 * onConnectSuccess stores a mode 1 instance under the item's MAC in scanModel.pendingDevices, then
 * starts the real connection. Mode 1 carries the MAC string. On success it closes the connect
 * dialog and opens the device screen; on failure it closes the dialog and shows a toast. A mode 0
 * failure shows the validation warning dialog instead of the toast.
 */
package app.device.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import app.data.AppHelper;
import app.connect.DeviceConnectCallback;
import app.device.DeviceScanModel;
import app.model.ProductType;
import app.ui.dialog.CommonDialog;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.ui.DeviceActivity;
import com.selviro.remax.ui.DeviceScanActivity;

public final class DeviceConnectAction implements DeviceConnectCallback {
    private final int mode;
    private final DeviceScanActivity activity;
    /**
     * Holds a DeviceListItem in mode 0 and a MAC String in any other mode; the casts in
     * onConnectSuccess depend on this pairing.
     */
    private final Object data;

    public DeviceConnectAction(DeviceScanActivity activity,Object data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onConnectFailed() {
        switch (mode) {
            case 0:
                CommonDialog gDialog = activity.warnDialog;
                // The isAdded check keeps the shared warnDialog from being configured and shown
                // again while it is already attached.
                if (!gDialog.isAdded()) {
                    gDialog.iconResId = R.drawable.ic_warn_inver;
                    gDialog.message = activity.getString(R.string.device_validate_fail);
                    gDialog.showCancelButton = false;
                    gDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                // connectDialog is only touched while the activity is not destroyed.
                if (!activity.isDestroyed()) {
                    activity.connectDialog.dismiss();
                }
                break;
            default:
                if (!activity.isDestroyed()) {
                    activity.connectDialog.dismiss();
                }
                AppHelper.showToast(activity, activity.getString(R.string.device_connect_fail));
                break;

        }
    }

    @Override
    public final void onConnectSuccess() {
        switch (mode) {
            case 0:
                String mac = ((DeviceListItem) data).getMac();
                DeviceConnectAction connectAction = new DeviceConnectAction(activity, mac, 1);
                DeviceScanModel scanModel = activity.scanViewModel.scanModel;
                // An invalid MAC is reported through the mode 1 instance, so the user gets the
                // connect-fail toast and the dialog is dismissed, not the validation warning.
                if (!AppHelper.isValidMacAddress(mac)) {
                    connectAction.onConnectFailed();
                } else {
                    DeviceInfo info = (DeviceInfo) scanModel.scannedDevices.get(mac);
                    // Connects only a device found in the current scan whose product id maps to a
                    // known ProductType. Otherwise the call returns without connecting or
                    // reporting anything.
                    if (info != null && ProductType.fromProductId(info.getProductId()) != null) {
                        RCSPController controller = RCSPController.getInstance();
                        BluetoothDevice usingDevice = controller.getUsingDevice();
                        // Drop the currently connected device if it is a different one
                        if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                            controller.disconnectDevice(usingDevice);
                        }
                        // The mode 1 action is stored under the MAC before connectDevice is
                        // called.
                        scanModel.pendingDevices.put(mac, connectAction);
                        RCSPController.getInstance().connectDevice(AppHelper.getRemoteBluetoothDevice(mac));
                    }
                }
                break;
            default:
                if (!activity.isDestroyed()) {
                    activity.connectDialog.dismiss();
                }
                String deviceMac = (String) data;
                // The MAC travels as the "mac" extra, and finish takes the scan screen off the
                // back stack.
                activity.startActivity(new Intent(activity, DeviceActivity.class).putExtra("mac", deviceMac));
                activity.finish();
                break;
        }
    }
}
