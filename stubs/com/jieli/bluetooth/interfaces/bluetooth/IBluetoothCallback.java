// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/** Low-level link events of the controller (registered through IBluetoothOperation). */
public interface IBluetoothCallback {
    /** status: 0 disconnected, 1 connected, 2 failed, 3 connecting. */
    void onConnection(BluetoothDevice device, int status);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onSppDataNotification(BluetoothDevice device, byte[] data);

    void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data);
}
