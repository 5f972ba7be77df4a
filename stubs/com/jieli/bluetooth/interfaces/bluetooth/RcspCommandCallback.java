// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/** Answer to a command sent with RCSPController.sendRcspCommand (called on the main thread). */
public interface RcspCommandCallback {
    /** The command, with its status and the device's response set. */
    void onCommandResponse(BluetoothDevice device, CommandBase command);

    void onErrCode(BluetoothDevice device, BaseError error);
}
