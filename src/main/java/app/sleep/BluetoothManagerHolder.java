package app.sleep;

/**
 * Holds the app's one BluetoothManager. First touched from App.onCreate, on the main thread,
 * because the manager's Handler needs that thread's Looper.
 */
public final class BluetoothManagerHolder {
    public static final BluetoothManager instance = new BluetoothManager();

    private BluetoothManagerHolder() {
    }
}
