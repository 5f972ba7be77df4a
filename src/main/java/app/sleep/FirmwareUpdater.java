/*
 * Drives an over-the-air firmware update for the current device by routing the OTA manager's
 * transport hooks through the shared RCSP controller. The constructor registers a Bluetooth
 * callback, configures the manager with a firmware file copied from assets for the device's
 * product type, and replays any existing connection into the manager. Connect, disconnect, send
 * and GATT lookups are delegated to the controller, while connectedDevice holds the device the
 * manager reports as connected. release() undoes the callback registration made at construction.
 */
package app.sleep;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.res.AssetManager;

import app.data.AppHelper;
import app.model.ProductType;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.remax.data.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class FirmwareUpdater extends BluetoothOTAManager {

    /**
     * Process-wide controller; every transport override below goes through it.
     */
    public final RCSPController controller = RCSPController.getInstance();
    public final ControllerCallback controllerCallback = new ControllerCallback(this);
    /**
     * Set by updateUsingDevice and returned by getConnectedDevice.
     */
    public BluetoothDevice connectedDevice;

    public FirmwareUpdater(Context context) {
        super(context);

        this.controller.getBtOperation().registerBluetoothCallback(this.controllerCallback);

        // Priority 1, a 20-byte MTU, no reconnect and no device authentication; an already
        // connected BLE link reports its real MTU further down.
        BluetoothOTAConfigure otaConfigure = BluetoothOTAConfigure.createDefault()
                .setPriority(1)
                .setMtu(20).setUseReconnect(false)
                .setUseAuthDevice(false);

        HashMap devices = DeviceManager.deviceCache;
        DeviceInfo devInfo = DeviceHolderProvider.instance.getCurrentDevice();
        // Stays empty when there is no current device or its product id maps to no ProductType, so
        // the manager is then configured without a firmware file.
        String firmwarePath = "";

        if (devInfo != null) {
            ProductType productType = ProductType.fromProductId(devInfo.getProductId());

            if (productType != null) {
                // Copy the bundled firmware out of the assets so the OTA manager can read it from a file path
                String fileName = "update_" + productType.getModelName() + ".ufw";
                File file = new File(AppHelper.appContext.getFilesDir(), fileName);

                // MODE_PRIVATE replaces any earlier copy, so the file is rewritten on every
                // construction. Both streams are closed on every path.
                try (OutputStream out = AppHelper.appContext.openFileOutput(file.getName(),
                            Context.MODE_PRIVATE);
                     InputStream inputStream =
                            AppHelper.appContext.getAssets().open(
                                    "update_" + productType.getModelName() + ".ufw",
                                    AssetManager.ACCESS_BUFFER)) {

                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    // A failed copy aborts construction rather than configuring a path to an
                    // incomplete file.
                    throw new RuntimeException(e);
                }
                firmwarePath = file.getPath();
            }
        }

        otaConfigure.setFirmwareFilePath(firmwarePath);
        this.configure(otaConfigure);

        // A device connected before this object existed produced no callback, so its connection
        // (state 1) and, for a BLE link, its current MTU with GATT_SUCCESS are fed into the
        // manager directly.
        if (this.controller.isDeviceConnected()) {
            BluetoothDevice usingDevice = this.controller.getUsingDevice();
            this.updateUsingDevice(usingDevice);
            this.onBtDeviceConnection(usingDevice, 1);

            if (this.controller.getBtOperation().isConnectedBLEDevice(usingDevice)) {
                this.onMtuChanged(this.controller.getBtOperation().getDeviceGatt(usingDevice),
                        this.controller.getBtOperation().getBleMtu(usingDevice),
                        BluetoothGatt.GATT_SUCCESS);
            }
        }
    }

    /**
     * Records the device for getConnectedDevice; when it matches the controller's current device,
     * also asks the controller to switch to it. A null device clears the record and skips the
     * switch.
     */
    public final void updateUsingDevice(BluetoothDevice device) {
        this.connectedDevice = device;
        if (device != null) {
            if (BluetoothUtil.deviceEquals((BluetoothDevice) (device), this.controller.getUsingDevice())) {
                this.controller.switchUsingDevice(this.connectedDevice);
            }

        }
    }

    /**
     * Removes the callback added in the constructor once the base manager is released.
     */
    @Override
    public void release() {
        super.release();
        this.controller.getBtOperation().unregisterBluetoothCallback(this.controllerCallback);
    }

    /**
     * Refreshes connectedDevice from the controller first, so the update targets the device that
     * is current now rather than the one seen at construction.
     */
    @Override
    public void startOTA(IUpgradeCallback iUpgradeCallback) {
        this.updateUsingDevice(this.controller.getUsingDevice());
        super.startOTA(iUpgradeCallback);
    }

    public static String getTag(FirmwareUpdater updater) {
        return updater.TAG;
    }

    public static String getLogTag(FirmwareUpdater updater) {
        return updater.TAG;
    }

    public static String getDebugTag(FirmwareUpdater updater) {
        return updater.TAG;
    }

    /**
     * Connection and disconnection are left to the controller instead of the manager itself.
     */
    @Override
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.controller.connectDevice(bluetoothDevice);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.controller.disconnectDevice(bluetoothDevice);
    }

    /**
     * Errors are only logged under the manager's tag.
     */
    @Override
    public void errorEventCallback(BaseError baseError) {
        AppHelper.logError(TAG, baseError.getMessage());
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return this.controller.getBtOperation().getConnectedBluetoothGatt();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return this.connectedDevice;
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice bluetoothDevice, byte[] bytes) {
        return this.controller.sendDataToDevice(bluetoothDevice, bytes);
    }
}
