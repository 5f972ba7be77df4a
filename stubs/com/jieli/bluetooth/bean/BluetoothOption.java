// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean;

/** Connection options given to RCSPController.init. */
public class BluetoothOption {
    public static final int PREFER_BLE = 0;
    public static final int PREFER_SPP = 1;

    private int priority = PREFER_BLE;
    private boolean useDeviceAuth;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) {
        this.useDeviceAuth = useDeviceAuth;
        return this;
    }
}
