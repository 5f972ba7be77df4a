// Stand-in for the JieLi OTA SDK (not served): moves the firmware file to the stand-in headphone in chunks.
package com.jieli.jl_bt_ota.model;

/** OTA settings: link priority, chunk size (MTU), reconnect, device auth and the firmware file. */
public class BluetoothOTAConfigure {
    private int priority;
    private int mtu = 20;
    private boolean useReconnect;
    private boolean useAuthDevice;
    private String firmwareFilePath;

    public static BluetoothOTAConfigure createDefault() {
        return new BluetoothOTAConfigure();
    }

    public BluetoothOTAConfigure setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getMtu() {
        return mtu;
    }

    public BluetoothOTAConfigure setMtu(int mtu) {
        this.mtu = mtu;
        return this;
    }

    public BluetoothOTAConfigure setUseReconnect(boolean useReconnect) {
        this.useReconnect = useReconnect;
        return this;
    }

    public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) {
        this.useAuthDevice = useAuthDevice;
        return this;
    }

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }

    public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
        return this;
    }
}
