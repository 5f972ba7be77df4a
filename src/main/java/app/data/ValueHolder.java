package app.data;

import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

/**
 * The app's sender of custom RCSP commands to the device in use. value is the RcspCommandCallback
 * that gets the device's reply, or null when the reply is not needed.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public void sendCommand(byte[] data) {
        AppHelper.logInfo("DeviceModelImpl", "sendCommand = " + AppHelper.bytesToHex(data));
        RCSPController controller = RCSPController.getInstance();
        controller.sendRcspCommand(controller.getUsingDevice(), new CustomCmd(new CustomParam(data)),
                (RcspCommandCallback) value);
    }
}
