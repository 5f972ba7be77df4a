/*
 * Plain holder for one map pin: the device's MAC, its name, its position as double degrees and the
 * image to draw for it.
 */
package com.selviro.remax.data;

/**
 * A device's last known place as shown on the find-device map.
 */
public class DeviceMarker {

    private String mac;
    private String deviceName;
    /**
     * Doubles here, while DeviceInfo keeps coordinates as strings, so whoever fills this must
     * parse them.
     */
    private double latitude;
    private double longitude;
    private int imageResId;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
