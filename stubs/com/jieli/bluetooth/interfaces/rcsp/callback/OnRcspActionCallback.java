// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

/** Result of one RCSP action (called on the main thread). */
public interface OnRcspActionCallback<T> {
    void onSuccess(BluetoothDevice device, T result);

    void onError(BluetoothDevice device, BaseError error);
}
