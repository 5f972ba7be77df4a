package app.device;

/**
 * Receives the result of a device request.
 */
public interface DeviceCallback {
    void accept(Object result);
}
