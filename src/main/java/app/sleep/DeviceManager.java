/*
 * Tracks known devices in a static cache keyed by MAC and reacts to connection status changes by
 * updating the cached entry. A change can ask RCSPController to connect the current device,
 * request a location fix or stop the noise player, and it then pushes a fresh list of cached
 * devices to each registered ConnectionEventListener. A location fix reaches a device through
 * LocationCallback, which writes it into the cache entry and saves the entry on a background
 * thread.
 */
package app.sleep;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.appcompat.widget.AppTask;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.data.DeviceInfo;

import app.data.AppHelper;
import app.device.ConnectionEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class DeviceManager extends BleScanListener {
    public static final HashMap deviceCache = new HashMap();
    public static final HashSet listeners = new HashSet();
    public final RcspCallback rcspCallback = new RcspCallback(this,0);
    public String address;

    public static void saveDeviceAsync(DeviceInfo deviceInfo) {
        new Thread(new AppTask(8,deviceInfo)).start();
    }

    @Override
    public final void onDeviceStatusChanged(BluetoothDevice bluetoothDevice, int i) {

        // Devices missing from the cache are ignored entirely, including the listener notification
        // below.
        DeviceInfo deviceInfo = (DeviceInfo)deviceCache.get(bluetoothDevice.getAddress());
        if (deviceInfo == null) {
            return;
        }
        // Status 2 marks the device connected and status 0 disconnected. Any other status changes
        // nothing but still notifies the listeners.
        if (i == 2) {
            RCSPController rCSPController;
            deviceInfo.setConnected(true);
            // Only the device whose MAC equals address also gets an RCSP connection. A null
            // address simply fails this check.
            if (deviceInfo.getMac().equals(this.address)) {
                rCSPController = RCSPController.getInstance();
                rCSPController.connectDevice(AppHelper.getRemoteBluetoothDevice(bluetoothDevice.getAddress()));
            }
            requestLocation(bluetoothDevice.getAddress());
        } else if (i == 0) {
            deviceInfo.setConnected(false);
            requestLocation(bluetoothDevice.getAddress());
            NoisePlayerProvider.player.stop();
        }
        for (ConnectionEventListener listener : (HashSet<ConnectionEventListener>)listeners) {
            com.jieli.bluetooth.impl.AppValueCallback rcspModel = listener.rcspModel;
            if (rcspModel != null) {
                // Each listener gets its own new ArrayList of the cache values, so changing that
                // list does not touch the cache.
                rcspModel.accept(new ArrayList( deviceCache.values()));

            }
        }
    }

    public final void cacheDevice(DeviceInfo deviceInfo) {
        // Entries with an invalid MAC are dropped, and a valid MAC replaces any earlier entry for
        // the same address.
        if (AppHelper.isValidMacAddress(deviceInfo.getMac())) {
            deviceCache.put(deviceInfo.getMac(), deviceInfo);
            if (deviceInfo.isConnected()) {
                requestLocation(deviceInfo.getMac());
            }
        }
    }

    public final void requestLocation(String string) {
        LocationManager2 manager = LocationHolder.instance;
        // Each call adds a new LocationCallback, and these compare by identity, so repeated calls
        // for one MAC stack up until the next fix reaches them.
        manager.addListener(new LocationCallback(this,string));
        Handler handler = manager.mainHandler;
        AppTask task = manager.stopTask;
        // The same task is posted again on every call, and stopLocation removes all pending posts
        // of it.
        handler.postDelayed(task, 2000);
    }

    public static DeviceInfo getCachedDevice(String string) {
        return (DeviceInfo) deviceCache.get(string);
    }

    public final DeviceInfo getCurrentDevice() {
        return (DeviceInfo)deviceCache.get(this.address);
    }
    public DeviceManager() {
        HashSet lisnrs = BluetoothManager.scanListeners;
        lisnrs.add(this);
    }
}
