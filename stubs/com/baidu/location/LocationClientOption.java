package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (the SDK is not served): the settings the
 * app makes, read back by the stand-in LocationClient.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public boolean isNeedAddress;
    public boolean needNewVersionRgc;
    public LocationMode locationMode = LocationMode.Hight_Accuracy;
    public boolean openGnss;
    public String coorType = "gcj02";
    public int scanSpan;
    public boolean needDeviceDirect;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setOpenGnss(boolean openGnss) {
        this.openGnss = openGnss;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Interval of fixes in ms; below 1000 a single fix is delivered.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
