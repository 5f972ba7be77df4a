/*
 * Describes one row of a device list: name, MAC address, connection state, product ID and product
 * image. An item is built from a product ID, name and image, copied from a DeviceInfo, or created
 * empty for the setters to fill. getTestData supplies fixed sample rows.
 */
package com.selviro.remax.data;

import androidx.annotation.DrawableRes;

import com.selviro.remax.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListItem {

    private String deviceName;
    private String mac;

    private boolean isConnected;

    private int productId;

    @DrawableRes
    private int productImageResId;

    public DeviceListItem(int productId, String deviceName, int productImageResId) {
        this.productId = productId;
        this.deviceName = deviceName;
        this.productImageResId = productImageResId;
    }

    /**
     * Copies the five values from DeviceInfo through the setters, so later changes to that
     * DeviceInfo do not reach this item.
     */
    public DeviceListItem(DeviceInfo deviceInfo) {
        setMac(deviceInfo.getMac());
        setDeviceName(deviceInfo.getDeviceName());
        setConnected(deviceInfo.isConnected());
        setProductId(deviceInfo.getProductId());
        setProductImageResId(deviceInfo.getImageResId());
    }

    public DeviceListItem() {
    }

    /**
     * Returns three sample items that share the headphone drawable. Only the first has a MAC and
     * is marked connected; the other two keep a null MAC and false.
     */
    public static List<DeviceListItem> getTestData() {
        List<DeviceListItem> items = new ArrayList<>();

        DeviceListItem item1 = new DeviceListItem(1, "A", R.drawable.ic_headphone);
        item1.setMac("11:22:33:44:55:66");
        item1.setConnected(true);
        items.add(item1);

        items.add(new DeviceListItem(2, "B", R.drawable.ic_headphone));
        items.add(new DeviceListItem(3, "C", R.drawable.ic_headphone));

        return items;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }
}
