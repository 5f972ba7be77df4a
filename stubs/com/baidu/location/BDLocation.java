package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (the SDK is not served). Filled by the stand-in
 * LocationClient from an Android Location.
 */
public class BDLocation {
    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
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

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", addrStr='" + addrStr + "'}";
    }
}
