package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener base class (the SDK is not served): the app
 * overrides onReceiveLocation; the other hooks are no-ops here and are never called by the
 * stand-in LocationClient.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onReceiveLocString(String locString) {
    }

    public void onReceiveVdrLocation(BDLocation location) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
