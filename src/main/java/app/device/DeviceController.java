/*
 * Filters RCSP events to the device whose address matches DeviceHolderProvider.instance.address
 * and turns them into plain values for whichever ValueListener the owner has set; an unset
 * listener drops its events. Battery reports are cached in batteryInfo and passed on only when
 * they change. Replies to sendCommand come back here, because this object is also the command
 * callback.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.CustomResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.remax.data.BatteryInfo;

import java.util.ArrayList;
import java.util.List;

import app.data.AppHelper;
import app.data.ValueHolder;
import app.sleep.DeviceHolderProvider;
import rcsp.ValueListener;

/**
 * RCSP side of the device screen: connection state, battery, voice modes and custom commands of the
 * current device. It registers itself with the RCSP controller; the owner removes it when done.
 */
public final class DeviceController extends BTRcspEventCallback implements RcspCommandCallback {
    public final RCSPController rcspController = RCSPController.getInstance();
    public final List<VoiceMode> voiceModes = new ArrayList<>();
    /**
     * One instance is reused for every report, so listeners always receive the same object, later
     * updated in place.
     */
    public final BatteryInfo batteryInfo = new BatteryInfo();
    public ValueListener batteryCallback;
    public ValueListener deviceStateCallback;
    public ValueListener voiceModeCallback;
    public ValueListener commandCallback;

    public DeviceController() {
        rcspController.addBTRcspEventCallback(this);
    }

    /**
     * Sends data as a custom command to the device in use. A reply {1, level} reports the ANC level
     * to commandCallback.
     */
    public void sendCommand(byte[] data) {
        // Passing this makes the controller the reply callback, so each command's reply or error
        // arrives in onCommandResponse or onErrCode.
        new ValueHolder(this).sendCommand(data);
    }

    private boolean isCurrent(BluetoothDevice device) {
        // A null device, or a null current address, never matches.
        return device != null && device.getAddress().equals(DeviceHolderProvider.instance.address);
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        // 1 and 4 are connected, 0 disconnected; connecting and failed attempts change nothing.
        if (!isCurrent(device) || deviceStateCallback == null) return;
        if (status == 1 || status == 4) {
            deviceStateCallback.onValue(true);
        } else if (status == 0) {
            deviceStateCallback.onValue(false);
        }
    }

    /**
     * Replaces the whole list on each report and, like onCurrentVoiceMode, accepts reports from
     * any device, not only the current one.
     */
    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
        voiceModes.clear();
        voiceModes.addAll(modes);
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
        if (voiceModeCallback != null) {
            voiceModeCallback.onValue(voiceMode.getMode());
        }
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int mask, ADVInfoResponse info) {
        // A mask without the battery bit, or a report for another headphone, returns before the
        // cache is touched.
        if ((mask & MASK_BATTERY) == 0 || !isCurrent(device)) return;
        // Identical levels and charging flags on both sides stop here, so listeners fire only on a
        // change.
        if (batteryInfo.isNoChange(info.getLeftDeviceQuantity(), info.getRightDeviceQuantity(),
                info.isLeftCharging(), info.isRightCharging())) return;
        batteryInfo.setLeftBattery(info.getLeftDeviceQuantity());
        batteryInfo.setRightBattery(info.getRightDeviceQuantity());
        batteryInfo.setLeftCharging(info.isLeftCharging());
        batteryInfo.setRightCharging(info.isRightCharging());
        AppHelper.logInfo("DeviceModelImpl", "battery = " + batteryInfo);
        if (batteryCallback != null) {
            batteryCallback.onValue(batteryInfo);
        }
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        CustomResponse response = (CustomResponse) command.getResponse();
        // A failed status or a reply without a payload is dropped; the cast requires every reply
        // to be a CustomResponse.
        if (command.getStatus() != 0 || response == null) return;
        byte[] data = response.getData();
        AppHelper.logInfo("DeviceModelImpl", "command response = " + AppHelper.bytesToHex(data));
        if (data != null && data.length >= 2 && data[0] == 1 && commandCallback != null) {
            // The byte is widened with its sign, so a level byte of 0xFF arrives as -1.
            commandCallback.onValue((int) data[1]);
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        AppHelper.logError("DeviceModelImpl", "sendCommand onErrCode " + error);
    }
}
