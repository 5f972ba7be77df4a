// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.List;

/**
 * Events of the RCSP controller, delivered on the main thread. Every method is a no-op: subclasses
 * override what they need.
 */
public abstract class BTRcspEventCallback {

    /** status: 0 disconnected, 1 connected (ok), 2 failed, 3 connecting. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    /** The headphone's current EQ. */
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    /** The headphone's preset EQ curves. */
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
    }

    /** The noise-control modes the headphone supports. */
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }

    /** The headphone's current noise-control mode. */
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }

    /** Settings and battery state of the earbuds; mask bit 0 (MASK_BATTERY): battery fields. */
    public void onDeviceSettingsInfo(BluetoothDevice device, int mask, ADVInfoResponse info) {
    }

    public static final int MASK_BATTERY = 1;

    /** The headphone's ring (find device) state changed: op 1 ringing, 0 stopped. */
    public void onSearchDevice(BluetoothDevice device, SearchDevParam param) {
    }
}
