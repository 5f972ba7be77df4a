/*
 * Holds one known headphone: the eight columns stored in device_info plus display fields (product
 * name, brand, license, icon and image ids, connection flag) that are never stored. fromEntity and
 * toEntity copy the stored columns in each direction and nothing else. After a load, the display
 * fields are null, 0 or false until a caller fills them, and saving drops them again. Coordinates
 * stay strings, as in the table.
 */
package com.selviro.remax.data;

import com.selviro.remax.database.entity.DeviceInfoEntity;

/**
 * One known headphone, keyed by its classic (EDR) MAC in DeviceManager.deviceCache. Location and
 * last record time come from the last fix taken when its connection changed.
 */
public class DeviceInfo {

    /**
     * Becomes device_info.mac through toEntity, which is the table's NOT NULL primary key, so it
     * must be set before saving.
     */
    private String mac;
    private String bleMac;
    private String deviceName;
    /**
     * Stored as product_id (NOT NULL); it is the only product field kept, so the name and images
     * have to be looked up again from it after each load.
     */
    private int productId;
    /**
     * This and the four fields below are display-only: fromEntity and toEntity skip them.
     */
    private String productName;
    private int brandId;
    private String license;
    private int iconResId;
    private int imageResId;
    /**
     * Not persisted, so every instance built by fromEntity starts disconnected.
     */
    private boolean isConnected;
    private String location;
    /**
     * Kept as text to match the longitude and latitude TEXT columns; DeviceMarker holds the same
     * values as double, so they must be parsed before use on the map.
     */
    private String longitude;
    private String latitude;
    /**
     * Maps to last_record_time, an INTEGER NOT NULL column; an unset value is saved as 0.
     */
    private long lastRecordTime;

    /**
     * Only the stored columns are copied; product name and images come from the product type.
     */
    public static DeviceInfo fromEntity(DeviceInfoEntity entity) {
        // Only the eight stored columns are copied; the other fields keep Java defaults.
        DeviceInfo info = new DeviceInfo();
        info.setMac(entity.getMac());
        info.setBleMac(entity.getBleMac());
        info.setProductId(entity.getProductId());
        info.setDeviceName(entity.getDeviceName());
        info.setLocation(entity.getLocation());
        info.setLongitude(entity.getLongitude());
        info.setLatitude(entity.getLatitude());
        info.setLastRecordTime(entity.getLastRecordTime());
        return info;
    }

    /**
     * Builds a new entity from the stored fields only; product name, brand, license, images and
     * isConnected are lost on the way to the database.
     */
    public DeviceInfoEntity toEntity() {
        DeviceInfoEntity entity = new DeviceInfoEntity();
        entity.setMac(mac);
        entity.setBleMac(bleMac);
        entity.setProductId(productId);
        entity.setDeviceName(deviceName);
        entity.setLocation(location);
        entity.setLongitude(longitude);
        entity.setLatitude(latitude);
        entity.setLastRecordTime(lastRecordTime);
        return entity;
    }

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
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

    @Override
    public String toString() {
        // Leaves out location, lastRecordTime and every display-only field except isConnected.
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productId=" + productId +
                ", isConnected=" + isConnected +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
