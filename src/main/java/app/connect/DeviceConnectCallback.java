package app.connect;

/**
 * Result of connecting a device picked from the scan list.
 */
public interface DeviceConnectCallback {
    void onConnectSuccess();

    void onConnectFailed();
}
