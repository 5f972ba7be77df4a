// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/** IBluetoothCallback whose methods all do nothing; subclasses override what they need. */
public abstract class BluetoothCallbackImpl implements IBluetoothCallback {
    @Override
    public void onConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
    }
}
