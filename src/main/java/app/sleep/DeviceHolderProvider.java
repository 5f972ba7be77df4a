package app.sleep;

/**
 * Holds the app's one DeviceManager.
 */
public final class DeviceHolderProvider {
    public static final DeviceManager instance = new DeviceManager();

    private DeviceHolderProvider() {
    }
}
