package app.permission;

import android.Manifest;

/**
 * Permission sets the device list asks for before scanning or finding devices.
 */
public final class Permissions {
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Android 12 and later: scanning and connecting need the Bluetooth permissions.
     */
    public static final String[] bluetoothPermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
}
