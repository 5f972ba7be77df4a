// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothDevice;

public class BluetoothUtil {
    /** Both devices non-null and of the same address. */
    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress().equals(b.getAddress());
    }
}
