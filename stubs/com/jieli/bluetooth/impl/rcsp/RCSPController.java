// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.impl.rcsp;

import android.app.ActivityThread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.constant.AttrAndFunCode;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.CustomResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The RCSP host: links to the StandInHost's simulated headphones and answers from their state.
 * Every event and action result is posted to the main looper.
 */
public class RCSPController {
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int CONNECTION_CONNECTING = 3;

    public static final int RING_OP_CLOSE = 0;
    public static final int RING_OP_OPEN = 1;

    private static volatile RCSPController instance;

    private final Context context;
    /**
     * Nothing in this class reads the option after storing it, so its priority and device-auth
     * settings change nothing here, whereas the JieLi SDK applies them to its connections.
     */
    private final BluetoothOption option;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> eventCallbacks = new CopyOnWriteArrayList<>();
    private final List<IBluetoothCallback> bluetoothCallbacks = new CopyOnWriteArrayList<>();
    /** Linked devices by address. */
    private final Map<String, BluetoothDevice> links = new ConcurrentHashMap<>();
    private volatile BluetoothDevice usingDevice;
    /** Ring state of each ringing device, by address. */
    private final Map<String, SearchDevParam> rings = new ConcurrentHashMap<>();

    private final StandInHost.Listener hostListener = new StandInHost.Listener() {
        @Override
        public void onLinkLost(String address) {
            BluetoothDevice device = address == null ? null : links.get(address);
            if (device != null) {
                handler.post(() -> dropLink(device));
            }
        }

        @Override
        public void onSettingsChanged(String address) {
            BluetoothDevice device = address == null ? null : links.get(address);
            if (device != null) {
                handler.post(() -> notifySettings(device));
            }
        }

        @Override
        public void onReset() {
            handler.removeCallbacksAndMessages(null);
            links.clear();
            rings.clear();
            usingDevice = null;
        }
    };

    private final IBluetoothOperation btOperation = new IBluetoothOperation() {
        @Override
        public boolean registerBluetoothCallback(IBluetoothCallback callback) {
            return callback != null && !bluetoothCallbacks.contains(callback) && bluetoothCallbacks.add(callback);
        }

        @Override
        public boolean unregisterBluetoothCallback(IBluetoothCallback callback) {
            return bluetoothCallbacks.remove(callback);
        }

        @Override
        public boolean isConnectedBLEDevice(BluetoothDevice device) {
            // Always false, whatever priority the BluetoothOption gives, since connectDevice never
            // opens a BLE link.
            return false; // the stand-in links over SPP
        }

        @Override
        public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
            // Always null here because no GATT connection is ever opened.
            return null;
        }

        @Override
        public int getBleMtu(BluetoothDevice device) {
            // Fixed at 20 for every device, linked or not, rather than an MTU negotiated with the
            // device.
            return 20;
        }

        @Override
        public BluetoothGatt getConnectedBluetoothGatt() {
            return null;
        }
    };

    private RCSPController(Context context, BluetoothOption option) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.option = option;
        StandInHost.setListener(hostListener);
    }

    public static void init(Context context, BluetoothOption option) {
        if (instance == null) {
            instance = new RCSPController(context, option == null ? BluetoothOption.createDefaultOption() : option);
        }
    }

    /**
     * Whether init ran. A controller made for an earlier Application of this process (as tests
     * create one per test) is dropped first, so each Application starts with a fresh controller.
     */
    public static boolean isInit() {
        RCSPController current = instance;
        if (current != null && current.context != ActivityThread.currentApplication()) {
            current.destroy();
        }
        return instance != null;
    }

    /** The controller, or null before init and after destroy. */
    public static RCSPController getInstance() {
        return instance;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        for (String address : links.keySet()) {
            StandInDevice device = StandInHost.get(address);
            if (device != null) {
                device.connected = false;
                device.ringing = false;
            }
        }
        links.clear();
        rings.clear();
        usingDevice = null;
        eventCallbacks.clear();
        bluetoothCallbacks.clear();
        StandInHost.setListener(null);
        if (instance == this) {
            instance = null;
        }
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !eventCallbacks.contains(callback)) {
            eventCallbacks.add(callback);
        }
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        eventCallbacks.remove(callback);
    }

    public IBluetoothOperation getBtOperation() {
        return btOperation;
    }

    // ---- connection ----

    /** Result only through onConnection: 3 connecting, then 1 ok or 2 failed. */
    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        handler.post(() -> {
            if (links.containsKey(device.getAddress())) {
                fireConnection(device, CONNECTION_OK);
                return;
            }
            fireConnection(device, CONNECTION_CONNECTING);
            // No radio connection is made: the link succeeds only if the adapter is enabled and
            // StandInHost holds a device at this address whose failConnect is false, after which
            // onConnection reports 1 and battery state follows through notifySettings.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            StandInDevice target = StandInHost.get(device.getAddress());
            if (adapter == null || !adapter.isEnabled() || target == null || target.failConnect) {
                fireConnection(device, CONNECTION_FAILED);
                return;
            }
            links.put(device.getAddress(), device);
            target.connected = true;
            if (usingDevice == null) {
                usingDevice = device;
            }
            fireConnection(device, CONNECTION_OK);
            notifySettings(device);
        });
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        handler.post(() -> dropLink(device));
    }

    /** Whether a device is in use (linked). */
    public boolean isDeviceConnected() {
        return usingDevice != null;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return device != null && links.containsKey(device.getAddress());
    }

    /** The linked device commands go to, or null. */
    public BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public void switchUsingDevice(BluetoothDevice device) {
        if (!isDeviceConnected(device) || sameDevice(device, usingDevice)) {
            return;
        }
        usingDevice = links.get(device.getAddress());
    }

    private void dropLink(BluetoothDevice device) {
        BluetoothDevice linked = links.remove(device.getAddress());
        if (linked == null) {
            return;
        }
        StandInDevice target = StandInHost.get(device.getAddress());
        if (target != null) {
            stopRing(linked, target);
            target.connected = false;
        }
        if (sameDevice(linked, usingDevice)) {
            usingDevice = links.isEmpty() ? null : links.values().iterator().next();
        }
        fireConnection(linked, CONNECTION_DISCONNECT);
    }

    private void fireConnection(BluetoothDevice device, int status) {
        for (IBluetoothCallback callback : bluetoothCallbacks) {
            callback.onConnection(device, status);
        }
        for (BTRcspEventCallback callback : eventCallbacks) {
            callback.onConnection(device, status);
        }
    }

    private void notifySettings(BluetoothDevice device) {
        ADVInfoResponse info = getADVInfo(device);
        if (info == null) {
            return;
        }
        for (BTRcspEventCallback callback : eventCallbacks) {
            callback.onDeviceSettingsInfo(device, BTRcspEventCallback.MASK_BATTERY, info);
        }
    }

    private static boolean sameDevice(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress().equals(b.getAddress());
    }

    /** The linked stand-in device, or null. */
    private StandInDevice linked(BluetoothDevice device) {
        return isDeviceConnected(device) ? StandInHost.get(device.getAddress()) : null;
    }

    // ---- device information ----

    /** Battery state of the linked device, or null. */
    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        StandInDevice target = linked(device);
        if (target == null) {
            return null;
        }
        return new ADVInfoResponse()
                .setLeftDeviceQuantity(target.leftBattery)
                .setRightDeviceQuantity(target.rightBattery)
                .setLeftCharging(target.leftCharging)
                .setRightCharging(target.rightCharging);
    }

    /** Firmware version of the linked device, or null. */
    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        StandInDevice target = linked(device);
        if (target == null) {
            return null;
        }
        return new TargetInfoResponse().setVersionName(target.versionName);
    }

    // ---- actions (result posted: event first, then onSuccess; onError when not linked) ----

    private interface Action {
        /** Applies the action to the device; returns an error, or null on success. */
        BaseError apply(BluetoothDevice device, StandInDevice target);
    }

    private void runAction(BluetoothDevice device, OnRcspActionCallback<Boolean> callback, Action action) {
        runAction(device, callback, Boolean.TRUE, action);
    }

    private <T> void runAction(BluetoothDevice device, OnRcspActionCallback<T> callback, T result, Action action) {
        handler.post(() -> {
            StandInDevice target = device == null ? null : linked(device);
            BaseError error = target == null
                    ? new BaseError(BaseError.ERR_DEVICE_NOT_CONNECTED, "device not connected")
                    : action.apply(device, target);
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess(device, result);
            } else {
                callback.onError(device, error);
            }
        });
    }

    /** The list comes through onVoiceModeList. */
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        runAction(device, callback, (d, target) -> {
            List<VoiceMode> modes = new ArrayList<>();
            for (VoiceMode mode : target.voiceModes) {
                modes.add(new VoiceMode(mode.getMode()));
            }
            for (BTRcspEventCallback c : eventCallbacks) {
                c.onVoiceModeList(d, modes);
            }
            return null;
        });
    }

    /** The mode comes through onCurrentVoiceMode. */
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        runAction(device, callback, (d, target) -> {
            fireCurrentVoiceMode(d, target);
            return null;
        });
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback) {
        runAction(device, callback, (d, target) -> {
            boolean supported = false;
            for (VoiceMode mode : target.voiceModes) {
                supported |= voiceMode != null && mode.getMode() == voiceMode.getMode();
            }
            if (!supported) {
                return new BaseError(BaseError.ERR_NOT_SUPPORTED, "voice mode not supported: " + voiceMode);
            }
            target.currentVoiceMode = voiceMode.getMode();
            fireCurrentVoiceMode(d, target);
            return null;
        });
    }

    private void fireCurrentVoiceMode(BluetoothDevice device, StandInDevice target) {
        for (BTRcspEventCallback c : eventCallbacks) {
            c.onCurrentVoiceMode(device, new VoiceMode(target.currentVoiceMode));
        }
    }

    /** The EQ comes through onEqChange, the presets through onEqPresetChange. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        runAction(device, callback, (d, target) -> {
            fireEqChange(d, target);
            List<EqInfo> presets = new ArrayList<>();
            for (EqInfo preset : target.eqPresets) {
                presets.add(copy(preset));
            }
            EqPresetInfo presetInfo = new EqPresetInfo().setEqInfos(presets);
            for (BTRcspEventCallback c : eventCallbacks) {
                c.onEqPresetChange(d, presetInfo);
            }
            return null;
        });
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        runAction(device, callback, (d, target) -> {
            if (eqInfo == null || eqInfo.getValue() == null) {
                return new BaseError(BaseError.ERR_COMMON, "no EQ value");
            }
            target.eqMode = eqInfo.getMode();
            if (eqInfo.getFreqs() != null) {
                target.eqFreqs = eqInfo.getFreqs().clone();
            }
            target.eqValues = eqInfo.getValue().clone();
            fireEqChange(d, target);
            return null;
        });
    }

    private void fireEqChange(BluetoothDevice device, StandInDevice target) {
        EqInfo current = new EqInfo(target.eqMode, target.eqFreqs.clone(), target.eqValues.clone());
        for (BTRcspEventCallback c : eventCallbacks) {
            c.onEqChange(device, current);
        }
    }

    private static EqInfo copy(EqInfo info) {
        return new EqInfo(info.getMode(), info.getFreqs() == null ? null : info.getFreqs().clone(),
                info.getValue() == null ? null : info.getValue().clone());
    }

    /**
     * Ring the earbuds: op 1 (RING_OP_OPEN) starts, 0 stops; ringing stops by itself after
     * timeoutSec. Each change reaches onSearchDevice. way (0 both, 1 left, 2 right) and player
     * (1 the device) are reported back as sent.
     */
    public void searchDev(BluetoothDevice device, int op, int timeoutSec, int way, int player,
                          OnRcspActionCallback<Boolean> callback) {
        runAction(device, callback, (d, target) -> {
            SearchDevParam param = new SearchDevParam(op == RING_OP_OPEN ? RING_OP_OPEN : RING_OP_CLOSE, timeoutSec, way, player);
            setRing(d, target, param);
            if (param.getOp() == RING_OP_OPEN && timeoutSec > 0) {
                handler.postDelayed(() -> {
                    if (rings.get(target.address) == param) {
                        stopRing(d, target);
                    }
                }, timeoutSec * 1000L);
            }
            return null;
        });
    }

    private void setRing(BluetoothDevice device, StandInDevice target, SearchDevParam param) {
        target.ringing = param.getOp() == RING_OP_OPEN;
        if (target.ringing) {
            rings.put(target.address, param);
        } else {
            rings.remove(target.address);
        }
        for (BTRcspEventCallback c : eventCallbacks) {
            c.onSearchDevice(device, param);
        }
    }

    /** Ends a ring (timeout or disconnect): onSearchDevice with op 0 and the ring's way. */
    private void stopRing(BluetoothDevice device, StandInDevice target) {
        SearchDevParam ring = rings.get(target.address);
        if (ring != null) {
            setRing(device, target, new SearchDevParam(RING_OP_CLOSE, ring.getTimeout(), ring.getWay(), ring.getPlayer()));
        }
    }

    /**
     * Changes a setting of the headphone: AttrAndFunCode.ADV_TYPE_DEVICE_NAME sets its name from
     * the UTF-8 bytes. Success answers 0.
     */
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int type, byte[] data,
                                         OnRcspActionCallback<Integer> callback) {
        runAction(device, callback, 0, (d, target) -> {
            // Only the device-name setting is simulated; every other type, and null or empty data,
            // fails with ERR_NOT_SUPPORTED without touching the StandInDevice.
            if (type != AttrAndFunCode.ADV_TYPE_DEVICE_NAME || data == null || data.length == 0) {
                return new BaseError(BaseError.ERR_NOT_SUPPORTED, "setting not supported: " + type);
            }
            target.name = new String(data, StandardCharsets.UTF_8);
            return null;
        });
    }

    // ---- commands and raw data ----

    /**
     * Sends a custom command: the device records the payload and answers with its customReply,
     * set as the command's CustomResponse (status 0; status 1 when the reply is null).
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        handler.post(() -> {
            StandInDevice target = device == null ? null : linked(device);
            BaseError error = null;
            if (target == null) {
                error = new BaseError(BaseError.ERR_DEVICE_NOT_CONNECTED, "device not connected");
            } else if (!(command instanceof CustomCmd)) {
                error = new BaseError(BaseError.ERR_NOT_SUPPORTED, "command not supported: " + command);
            }
            if (error != null) {
                if (callback != null) {
                    callback.onErrCode(device, error.setOpCode(command == null ? 0 : command.getId()));
                }
                return;
            }
            CustomCmd customCmd = (CustomCmd) command;
            CustomParam param = customCmd.getParam();
            byte[] payload = param == null || param.getData() == null ? new byte[0] : param.getData().clone();
            // The payload is copied before it is recorded, so later changes to the caller's array
            // do not alter customCommandsReceived, and a null param records an empty array.
            target.customCommandsReceived.add(payload);
            byte[] reply = target.customReply == null ? null : target.customReply.apply(payload);
            customCmd.setResponse(reply == null ? null : new CustomResponse(reply));
            customCmd.setStatus(reply == null ? CommandBase.STATUS_FAILED : CommandBase.STATUS_SUCCESS);
            if (callback != null) {
                callback.onCommandResponse(device, customCmd);
            }
        });
    }

    /** Answer to a command from the device; the stand-in device accepts it silently. */
    public void sendRcspResponse(BluetoothDevice device, CommandBase command) {
    }

    /** Raw data (the firmware during OTA): appended to the device's otaReceived; false when not linked. */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        StandInDevice target = device == null ? null : linked(device);
        if (target == null || data == null) {
            return false;
        }
        // Bytes are appended to otaReceived in call order rather than sent anywhere, so true means
        // only that the device was linked and data was not null.
        synchronized (target.otaReceived) {
            target.otaReceived.write(data, 0, data.length);
        }
        return true;
    }
}
