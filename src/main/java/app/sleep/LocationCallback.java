/*
 * One-shot location listener for a single device MAC. The first fix it receives stops location
 * updates, unregisters this callback and writes the address text, coordinates and current time
 * into the cached DeviceInfo before saving it asynchronously.
 */
package app.sleep;

import com.baidu.location.BDLocation;
import com.selviro.remax.data.DeviceInfo;

public final class LocationCallback extends LocationListener {
    public final String address;
    public final DeviceManager manager;

    @Override
    public final void onLocationChanged(BDLocation bDLocation) {
        LocationManager2 manager2 = LocationHolder.instance;
        // stopLocation stops the shared client for every listener, not just this one.
        manager2.stopLocation();
        manager2.listeners.remove(this);
        DeviceInfo deviceInfo = DeviceManager.getCachedDevice(address);
        // If the device has left the cache meanwhile, the fix is discarded.
        if (deviceInfo != null) {
            deviceInfo.setLocation(bDLocation.getAddrStr());
            deviceInfo.setLongitude(String.valueOf(bDLocation.getLongitude()));
            deviceInfo.setLatitude(String.valueOf(bDLocation.getLatitude()));
            deviceInfo.setLastRecordTime(System.currentTimeMillis());
            DeviceManager.saveDeviceAsync(deviceInfo);
        }
    }

    public LocationCallback(DeviceManager deviceManager, String string) {
        super();
        this.manager = deviceManager;
        this.address = string;
    }
}
