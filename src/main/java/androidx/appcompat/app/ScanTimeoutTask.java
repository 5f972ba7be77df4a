package androidx.appcompat.app;

import app.sleep.BluetoothManager;

/**
 * The app's LE scan timeout task (not AppCompat code): stops the manager's scan.
 */
public final class ScanTimeoutTask implements Runnable {
    public final BluetoothManager manager;

    public ScanTimeoutTask(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.stopLeScan();
    }
}
