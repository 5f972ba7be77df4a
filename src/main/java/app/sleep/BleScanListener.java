/*
 * Base for scan observers with empty callbacks, so subclasses override only the events they need.
 */
package app.sleep;

import android.bluetooth.BluetoothDevice;

import com.selviro.remax.data.BleAdvMsg;

public abstract class BleScanListener {
    public void onDeviceScanned(BluetoothDevice bluetoothDevice, BleAdvMsg bleAdvMsg){

    }
    public void onDeviceStatusChanged(BluetoothDevice bluetoothDevice,int i){

    }
}
