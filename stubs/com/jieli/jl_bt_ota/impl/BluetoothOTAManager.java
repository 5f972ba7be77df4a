// Stand-in for the JieLi OTA SDK (not served): moves the firmware file to the stand-in headphone in chunks.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * OTA over a link the subclass owns: startOTA reads the configured firmware file and sends it in
 * MTU-sized chunks through sendDataToDevice, one chunk per main-looper message, reporting start,
 * progress and stop. A send that fails or a disconnect of the target ends it with onError. Not the
 * real upgrade protocol: it only moves the file's bytes.
 */
public abstract class BluetoothOTAManager {
    protected String TAG = getClass().getSimpleName();

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    private int mtu = configure.getMtu();
    private IUpgradeCallback callback;
    private BluetoothDevice target;
    private byte[] firmware;
    private int sent;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    /** Every error of a running update also comes here. */
    public void errorEventCallback(BaseError error) {
    }

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
        this.mtu = configure.getMtu();
    }

    public void startOTA(IUpgradeCallback upgradeCallback) {
        if (upgradeCallback == null) {
            return;
        }
        BaseError error = null;
        byte[] data = null;
        BluetoothDevice device = getConnectedDevice();
        String path = configure.getFirmwareFilePath();
        if (callback != null) {
            error = new BaseError(BaseError.ERR_IN_PROGRESS, "OTA is in progress");
        } else if (device == null) {
            error = new BaseError(BaseError.ERR_NO_DEVICE, "no connected device");
        } else if (path == null || path.isEmpty()) {
            error = new BaseError(BaseError.ERR_FILE, "no firmware file");
        } else {
            try {
                data = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                error = new BaseError(BaseError.ERR_FILE, "cannot read firmware file: " + e.getMessage());
            }
        }
        if (error != null) {
            BaseError startError = error;
            handler.post(() -> {
                errorEventCallback(startError);
                upgradeCallback.onError(startError);
            });
            return;
        }
        callback = upgradeCallback;
        target = device;
        firmware = data;
        sent = 0;
        handler.post(() -> {
            if (callback == upgradeCallback) {
                upgradeCallback.onStartOTA();
                handler.post(this::sendNextChunk);
            }
        });
    }

    private void sendNextChunk() {
        IUpgradeCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (sent >= firmware.length) {
            finish();
            cb.onStopOTA();
            return;
        }
        int end = Math.min(firmware.length, sent + Math.max(1, mtu));
        byte[] chunk = new byte[end - sent];
        System.arraycopy(firmware, sent, chunk, 0, chunk.length);
        if (!sendDataToDevice(target, chunk)) {
            fail(new BaseError(BaseError.ERR_SEND, "sending to the device failed"));
            return;
        }
        sent = end;
        cb.onProgress(1, sent * 100f / firmware.length);
        handler.post(this::sendNextChunk);
    }

    private void fail(BaseError error) {
        IUpgradeCallback cb = callback;
        finish();
        errorEventCallback(error);
        if (cb != null) {
            cb.onError(error);
        }
    }

    private void finish() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
        target = null;
        firmware = null;
        sent = 0;
    }

    public void cancelOTA() {
        IUpgradeCallback cb = callback;
        if (cb == null) {
            return;
        }
        finish();
        handler.post(cb::onCancelOTA);
    }

    public void release() {
        finish();
    }

    /** Link events of the subclass's link; a disconnect of the target ends a running update. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 0 && target != null && device != null && device.getAddress().equals(target.getAddress())) {
            fail(new BaseError(BaseError.ERR_DISCONNECTED, "device disconnected"));
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > 3) {
            this.mtu = mtu - 3;
        }
    }

    /** Data from the device; the stand-in transfer waits for no answer. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }
}
