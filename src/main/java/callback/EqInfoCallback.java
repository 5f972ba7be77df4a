package callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.data.AppHelper;

/**
 * Result of an EQ request: type 0 is configEqInfo and any other type getEqInfo. The EQ data itself
 * arrives through the EQ event callback, so this only logs.
 */
public final class EqInfoCallback implements OnRcspActionCallback<Boolean> {
    public final int type;

    public EqInfoCallback(int type) {
        this.type = type;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Boolean result) {
        AppHelper.logInfo("EqModelImpl", (type == 0 ? "configEqInfo" : "getEqInfo") + " onSuccess");
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        AppHelper.logError("EqModelImpl", (type == 0 ? "configEqInfo" : "getEqInfo") + " onError " + error);
    }
}
