// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/** The controller's Bluetooth link layer. */
public interface IBluetoothOperation {
    boolean registerBluetoothCallback(IBluetoothCallback callback);

    boolean unregisterBluetoothCallback(IBluetoothCallback callback);

    /** Whether the device is linked over BLE (the stand-in links over SPP, so: false). */
    boolean isConnectedBLEDevice(BluetoothDevice device);

    BluetoothGatt getDeviceGatt(BluetoothDevice device);

    int getBleMtu(BluetoothDevice device);

    BluetoothGatt getConnectedBluetoothGatt();
}
