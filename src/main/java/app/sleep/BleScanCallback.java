/*
 * Receives BLE scan results for BluetoothManager and keeps only advertisements that carry
 * manufacturer data under one fixed company identifier. Each kept payload is parsed into a
 * BleAdvMsg and handed, with its device, to every listener in the static
 * BluetoothManager.scanListeners set. Batch results go only to the superclass, and scan failures
 * are only logged with their error code.
 */
package app.sleep;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import app.data.AppHelper;

import com.selviro.remax.data.BleAdvMsg;

import java.util.HashSet;
import java.util.List;

public final class BleScanCallback extends ScanCallback {

    public final BluetoothManager manager;

    @Override
    public final void onBatchScanResults(List<ScanResult> list) {
        super.onBatchScanResults(list);
    }

    @Override
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        AppHelper.logError("BluetoothManager", "onScanFailed : " + i);
    }

    @Override
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        // A scan record without data for this identifier yields null, so advertisements from other
        // devices stop here and reach no listener.
        byte[] advMsg = scanResult.getScanRecord().getManufacturerSpecificData(47650);
        if (advMsg == null) {
            return;
        }
        BleAdvMsg bleAdvMsg = new BleAdvMsg(advMsg);
        AppHelper.logInfo("BluetoothManager", "scan result " + bleAdvMsg);
        BluetoothDevice device = scanResult.getDevice();
        for (BleScanListener listener : (HashSet<BleScanListener>) BluetoothManager.scanListeners) {
            listener.onDeviceScanned(device, bleAdvMsg);
        }
    }

    public BleScanCallback(BluetoothManager bluetoothManager) {
        super();
        this.manager = bluetoothManager;
    }
}
