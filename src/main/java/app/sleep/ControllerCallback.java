package app.sleep;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;

import java.util.UUID;

/**
 * Link events of the shared RCSPController, handed to the FirmwareUpdater that registered it, so
 * the OTA manager follows the controller's connection instead of opening its own.
 */
public final class ControllerCallback extends BluetoothCallbackImpl {
    public final FirmwareUpdater updater;

    public ControllerCallback(FirmwareUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        if (updater.getConnectedDevice() == null) {
            updater.updateUsingDevice(device);
        }
        updater.onBtDeviceConnection(device, status);
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        updater.onMtuChanged(updater.controller.getBtOperation().getDeviceGatt(device), block + 3, status);
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
        updater.onReceiveDeviceData(device, data);
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
        updater.onReceiveDeviceData(device, data);
    }
}
