/*
 * Holds the Bluetooth adapter, its LE scanner, the A2DP and headset profile proxies and the scan
 * callback. Scan listeners live in a static set shared by every instance, which BleScanCallback
 * reads on each result.
 */
package app.sleep;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import app.data.AppHelper;

import java.util.HashSet;

public final class BluetoothManager {
    static public final HashSet scanListeners = new HashSet();
    public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Field initializers run in declaration order, so adapter must stay above this line or
     * leScanner would read null.
     */
    public BluetoothLeScanner leScanner = this.adapter.getBluetoothLeScanner();
    public final androidx.appcompat.app.ScanTimeoutTask timeoutTask = new androidx.appcompat.app.ScanTimeoutTask(this);
    public boolean scanning;
    public final Handler handler = new Handler();
    public BluetoothHeadset  headsetProfile;
    public BluetoothA2dp  a2dpProfile;
    public final ProfileServiceListener a2dpListener = new ProfileServiceListener( this,0);
    public final ProfileServiceListener headsetListener = new ProfileServiceListener( this,1);
    public final BleScanCallback scanCallback = new BleScanCallback(this);
    public final BluetoothStateReceiver receiver = new BluetoothStateReceiver(this);

    public final void stopLeScan() {
        if (this.leScanner != null) {
            AppHelper.logInfo("BluetoothManager", "stopLeScan");
            this.scanning = false;
            // stopScan identifies the scan by its callback object, so this must be the same
            // instance the scan was started with.
            this.leScanner.stopScan(this.scanCallback);
        }
    }
}
