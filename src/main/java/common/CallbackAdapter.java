package common;

import android.bluetooth.BluetoothDevice;

import com.google.android.material.button.AppCallback;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.data.AppHelper;
import app.device.viewmodel.ScanCallback2;
import app.model.FindState;

/**
 * Result of one find request (searchDev): success is logged with the request's target; an error is
 * handed to the view model's error observer. The state itself comes back from the device.
 */
public final class CallbackAdapter implements OnRcspActionCallback<Boolean> {
    public final AppCallback errorObserver;
    public final ScanCallback2 callback;
    public final FindState target;

    public CallbackAdapter(AppCallback errorObserver, ScanCallback2 callback, FindState target, int flags) {
        this.errorObserver = errorObserver;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Boolean result) {
        AppHelper.logInfo("DeviceFindViewModel", "searchDev " + target + " onSuccess, type " + callback.type);
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        errorObserver.onChanged(error);
    }
}
