package common;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.data.AppHelper;
import app.sleep.FirmwareUpdater;

/**
 * The firmware side of the connected device for the OTA screen: its version and the updater that
 * sends the bundled firmware to it.
 */
public final class DeviceRepository {
    public final FirmwareUpdater updater = new FirmwareUpdater(AppHelper.appContext);

    /** The firmware version ("x.y.z") of the device in use, or "" when none is linked. */
    public String getVersion() {
        RCSPController controller = updater.controller;
        TargetInfoResponse info = controller.getDeviceInfo(controller.getUsingDevice());
        return info == null || info.getVersionName() == null ? "" : info.getVersionName();
    }
}
