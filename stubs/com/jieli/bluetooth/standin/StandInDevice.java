// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.standin;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * One simulated headphone (stand-in only, not SDK API). Register it with StandInHost.register; the
 * RCSPController stand-in answers from, and writes to, these fields.
 */
public class StandInDevice {
    public static final int[] DEFAULT_FREQS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    /** Upper-case MAC address, as BluetoothAdapter.getRemoteDevice wants it. */
    public final String address;
    public String name;
    /** Product id (app.model.ProductType ids). */
    public int productId;
    public int leftBattery = 100;
    public int rightBattery = 100;
    public boolean leftCharging;
    public boolean rightCharging;
    public List<VoiceMode> voiceModes = new ArrayList<>(Arrays.asList(
            new VoiceMode(VoiceMode.VOICE_MODE_CLOSE),
            new VoiceMode(VoiceMode.VOICE_MODE_DENOISE),
            new VoiceMode(VoiceMode.VOICE_MODE_TRANSPARENT)));
    public int currentVoiceMode = VoiceMode.VOICE_MODE_CLOSE;
    /** Current EQ: mode 0..5 preset, 6 custom; one gain byte per band. */
    public int eqMode = 0;
    public int[] eqFreqs = DEFAULT_FREQS.clone();
    public byte[] eqValues = new byte[DEFAULT_FREQS.length];
    /** Preset curves the headphone reports (modes 0..5). */
    public List<EqInfo> eqPresets = new ArrayList<>(Arrays.asList(
            preset(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
            preset(1, 5, 4, 2, -1, -2, -1, 2, 4, 5, 5),
            preset(2, -1, 1, 3, 4, 4, 3, 1, -1, -1, -2),
            preset(3, 4, 3, 2, 1, 0, 0, 1, 2, 3, 4),
            preset(4, 3, 2, 0, 1, -1, -1, 0, 1, 2, 3),
            preset(5, 2, 1, 0, 0, -1, 0, 1, 2, 2, 3)));
    /** Firmware version (read by RCSPController.getDeviceInfo). */
    public String versionName = "1.0.0";
    /** When true, a connect attempt answers FAILED. */
    public boolean failConnect;
    /** Set by searchDev (ring on / off, and off after the ring timeout or a disconnect). */
    public boolean ringing;
    /** Every custom command payload the app sent, in order. */
    public final List<byte[]> customCommandsReceived = new CopyOnWriteArrayList<>();
    /** Answers a custom command payload; null answers with a failed status. Default: echoes it. */
    public Function<byte[], byte[]> customReply = payload -> payload == null ? new byte[0] : payload.clone();
    /** Raw bytes received through sendDataToDevice (the firmware during an OTA update). */
    public final ByteArrayOutputStream otaReceived = new ByteArrayOutputStream();
    /** Whether the host holds a link to this device (kept by the stand-in; read-only for tests). */
    public volatile boolean connected;

    public StandInDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    private static EqInfo preset(int mode, int... gains) {
        byte[] value = new byte[gains.length];
        for (int i = 0; i < gains.length; i++) {
            value[i] = (byte) gains[i];
        }
        return new EqInfo(mode, DEFAULT_FREQS.clone(), value);
    }

    @Override
    public String toString() {
        return "StandInDevice{" + address + " '" + name + "', connected=" + connected + "}";
    }
}
