package app.device.viewmodel;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.remax.data.DeviceFindInfo;

import app.model.FindState;

/**
 * Receives the device's find (ring) state and hands it on as a DeviceFindInfo, one state per side
 * (way 0 both, 1 left, 2 right), to callback. Registered while its view model lives.
 */
public final class DeviceSearchModel extends BTRcspEventCallback {
    public com.jieli.bluetooth.impl.AppValueCallback callback;

    public DeviceSearchModel() {
        RCSPController.getInstance().addBTRcspEventCallback(this);
    }

    @Override
    public void onSearchDevice(BluetoothDevice device, SearchDevParam param) {
        byte state = (byte) (param.getOp() == FindState.RINGING.code ? FindState.RINGING.code : FindState.NORMAL.code);
        byte left = param.getWay() == 2 ? (byte) FindState.NORMAL.code : state;
        byte right = param.getWay() == 1 ? (byte) FindState.NORMAL.code : state;
        if (callback != null) {
            callback.accept(new DeviceFindInfo(new byte[]{left, right}));
        }
    }

    public void release() {
        RCSPController.getInstance().removeBTRcspEventCallback(this);
    }
}
