/*
 * Turns system Bluetooth broadcasts into updates of the shared BluetoothManager. When the adapter
 * turns off, the scanning flag and the LE scanner are cleared; when it turns on, a new scanner is
 * fetched. A2DP or headset connection changes are passed on to every registered scan listener.
 */
package app.sleep;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.AppHelper;

import java.util.ArrayList;

/**
 * Registered by App for the Bluetooth broadcasts. A2DP and headset connection changes go to every
 * BleScanListener as onDeviceStatusChanged(device, state) (2 connected, 0 disconnected); adapter
 * on/off keeps the manager's LE scanner in step. Other actions are only logged.
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * The manager whose scanning and leScanner fields the adapter broadcasts rewrite; set once by
     * the constructor.
     */
    public final BluetoothManager manager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppHelper.logInfo("BluetoothManager", "onReceive action = " + action);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // ERROR is the fallback for a missing extra; it matches neither branch, so nothing
            // changes.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                // With the adapter off the old scanner is unusable, so scanning is marked stopped
                // and the scanner dropped.
                manager.scanning = false;
                manager.leScanner = null;
            } else if (state == BluetoothAdapter.STATE_ON) {
                // A new scanner is fetched because the previous one was cleared when the adapter
                // went off.
                manager.leScanner = manager.adapter.getBluetoothLeScanner();
            }
        } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)
                || BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // -1 when the state extra is missing; listeners still receive it.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            if (device == null) {
                return;
            }
            // Loops over a copy, so a listener that registers or unregisters during its callback
            // does not change this loop.
            for (BleScanListener listener : new ArrayList<BleScanListener>(BluetoothManager.scanListeners)) {
                listener.onDeviceStatusChanged(device, state);
            }
        }
    }

    public BluetoothStateReceiver(BluetoothManager manager) {
        this.manager = manager;
    }
}
