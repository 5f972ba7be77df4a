/*
 * Adapts RCSP events to three owners chosen by eventType. Type 0 records a product in
 * DeviceRecordStore when a cached device connects. Type 1 resolves a DeviceScanModel's pending
 * connection attempt and updates the device cache. Type 2, built by the no-argument constructor,
 * registers with RCSPController and handles equalizer events. Other events and types fall through
 * to the superclass.
 */
package app.sleep;

import android.bluetooth.BluetoothDevice;

import app.connect.DeviceConnectCallback;
import app.data.AppHelper;
import app.device.listeners.DeviceConnectAction;
import app.device.DeviceScanModel;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.remax.data.DeviceInfo;

import store.DeviceRecordStore;
import app.model.EqMode;
import app.model.ProductType;

import java.util.HashMap;
import java.util.List;

public final class RcspCallback extends BTRcspEventCallback {
    /**
     * Holds 0, 1 or 2 as described above; any other value only delegates to the superclass.
     */
    public final int eventType;
    /**
     * A BleScanListener for types 0 and 1, RCSPController for type 2. Type 1 casts this to
     * DeviceScanModel, so that owner must be one.
     */
    public final  Object owner;

    @Override
    public final void onConnection(BluetoothDevice bluetoothDevice, int i) {
        switch (this.eventType) {
            case 0:
                super.onConnection(bluetoothDevice, i);
                // Only status 1 records the device, and the device must already be in
                // DeviceManager's cache with a product id that maps to a ProductType.
                if (i == 1) {
                    DeviceInfo info =  DeviceManager.getCachedDevice(bluetoothDevice.getAddress());
                    if (info != null) {
                        ProductType productType =  ProductType.fromProductId( info.getProductId());
                        if (productType!= null) {
                            // The store instance is created on first use, before any record is
                            // written.
                            if ( DeviceRecordStore.instance == null) {
                                DeviceRecordStore.instance = new  DeviceRecordStore();
                            }
                            DeviceRecordStore.recordDevice(String.valueOf(productType.getProductId()), bluetoothDevice.getAddress(), productType.name(), productType.getProductName());
                        }
                    }
                }
                break;
            case 1:
                super.onConnection(bluetoothDevice, i);
                AppHelper.logInfo("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + i);
                DeviceScanModel deviceScanModel = (DeviceScanModel)owner;
                // Events for a MAC with no pending connect action are ignored, including repeats
                // after the entry was removed below.
                DeviceConnectAction connectAction = (DeviceConnectAction) deviceScanModel.pendingDevices.get(bluetoothDevice.getAddress());
                if (connectAction != null) {
                    HashMap map = deviceScanModel.pendingDevices;
                    // Statuses 1 and 4 count as success and 2 as failure. Any other status leaves
                    // the pending entry waiting.
                    if (i == 1 || i == 4) {
                        // When the scan model has no DeviceInfo for this MAC, success is still
                        // reported, only without caching, saving or locating.
                        DeviceInfo deviceInfo = (DeviceInfo) deviceScanModel.scannedDevices.get(bluetoothDevice.getAddress());
                        if (deviceInfo != null) {
                            deviceInfo.setConnected(true);
                            DeviceManager manager2 = DeviceHolderProvider.instance;
                            // cacheDevice also requests a location for a connected device with a
                            // valid MAC, so this path adds two LocationCallbacks for it.
                            manager2.cacheDevice(deviceInfo);
                            DeviceManager.saveDeviceAsync(deviceInfo);
                            manager2.requestLocation(deviceInfo.getMac());
                            ProductType productType2 = ProductType.fromProductId( deviceInfo.getProductId());
                            if (productType2 != null) {
                                if ( DeviceRecordStore.instance == null) {
                                    DeviceRecordStore.instance = new  DeviceRecordStore();
                                }
                                DeviceRecordStore.recordDevice(String.valueOf(productType2.getProductId()), bluetoothDevice.getAddress(), productType2.name(), productType2.getProductName());
                            } else {
                                return;
                            }
                        }
                        ((DeviceConnectCallback) connectAction).onConnectSuccess();
                        // Removing the entry after the callback ends the attempt, so later status
                        // events for this MAC are ignored.
                        map.remove(bluetoothDevice.getAddress());
                    } else if (i == 2) {
                        ((DeviceConnectCallback) connectAction).onConnectFailed();
                        map.remove(bluetoothDevice.getAddress());
                    }
                }
                return;
            default:
                super.onConnection(bluetoothDevice, i);
                break;
        }
    }

    @Override
    public final void onEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
        switch (this.eventType) {
            case 2:
                AppHelper.logInfo("EqModelImpl","onEqChange = " + eqInfo);
                break;
            default:
                super.onEqChange(bluetoothDevice, eqInfo);
        }
    }

    @Override
    public final void onEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo) {
        switch (this.eventType) {
            case 2:
            {
                AppHelper.logInfo("EqModelImpl","onEqPresetChange = " + eqPresetInfo);
                List<EqInfo> eqInfos = eqPresetInfo.getEqInfos();
                for (EqInfo eqInfo : eqInfos) {
                    // Device modes are shifted by one against EqMode, so mode 0 fills
                    // EqMode.values()[1]. Custom mode and modes beyond the enum are skipped.
                    int eqMode = eqInfo.getMode() + 1;
                    if (eqMode < EqMode.values().length && eqInfo.getMode() != EqInfo.MODE_CUSTOM) {
                        float[] array = EqMode.values()[eqMode].getGains();
                        byte[] gain = eqInfo.getValue();
                        for (int i = 0; i < array.length; i++) {
                            // Each signed gain byte becomes a float of the same value, for example
                            // byte -3 gives -3.0f, written into the array that getGains returned.
                            array[i] = gain[i];
                        }
                    }
                }
                break;
            }
            default:
                super.onEqPresetChange(bluetoothDevice, eqPresetInfo);
        }
    }
    /**
     * This form is always type 2 and registers itself with the RCSPController singleton as its
     * last step, so it receives events as soon as it exists.
     */
    public RcspCallback() {
        super();
        this.eventType = 2;
        this.owner = RCSPController.getInstance();
        ((RCSPController) owner).addBTRcspEventCallback(this);
    }

    public RcspCallback(BleScanListener bleScanListener,int eventType) {
        super();
        this.eventType = eventType;
        owner = bleScanListener;
    }
}
