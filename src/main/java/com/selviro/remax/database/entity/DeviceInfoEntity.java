/*
 * Plain row object for device_info, matching the eight columns that DeviceInfo.toEntity and
 * fromEntity copy.
 */
package com.selviro.remax.database.entity;

/**
 * Row of table device_info (see AppDatabase_Impl for the schema); mac is the primary key.
 */
public class DeviceInfoEntity {

    /**
     * Primary key and NOT NULL, so one row is kept per MAC and it must be set before insert.
     */
    private String mac;
    private String bleMac;
    private int productId;
    private String deviceName;
    private String location;
    /**
     * Stored as TEXT like latitude, so no numeric check is made on the way in.
     */
    private String longitude;
    private String latitude;
    /**
     * Maps to INTEGER NOT NULL; an unset value is saved as 0.
     */
    private long lastRecordTime;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }
}
