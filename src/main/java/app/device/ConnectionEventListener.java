/*
 * Listens to connection events from the RCSPController for a single device address and answers a
 * pending ConnectTask. At construction it registers itself with the controller and with
 * DeviceManager's listener set. For status 1 or 4 it runs the task and then asks the A2DP and
 * headset profiles to connect the device, calling their declared connect methods through
 * reflection. For status 0 or 2 it dismisses the connect dialog and shows the failure toast. Both
 * of these paths clear presenter afterwards, and any other status leaves everything unchanged.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.remax.R;
import com.selviro.remax.ui.DeviceListActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

import app.data.AppHelper;
import app.data.ConnectTask;

import app.sleep.BluetoothManager;
import app.sleep.BluetoothManagerHolder;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;

public final class ConnectionEventListener extends BTRcspEventCallback {
    public final RCSPController rcspController = RCSPController.getInstance();
    public String targetAddress = "";
    public com.jieli.bluetooth.impl.AppValueCallback rcspModel;
    public ConnectTask presenter;


    public ConnectionEventListener() {
        rcspController.addBTRcspEventCallback(this);
        HashMap deviceCache = DeviceManager.deviceCache;
        DeviceHolderProvider.instance.getClass();
        HashSet hashSet = DeviceManager.listeners;
        hashSet.add(this);
    }

    @Override
    public final void onConnection(BluetoothDevice device, int i) {
        super.onConnection(device, i);
        // Events for any other address are ignored, so targetAddress must be set before the
        // connection is attempted.
        if (!device.getAddress().equals(this.targetAddress)) {
            return;
        }
        connectFailed: {
            // Statuses 1 and 4 reach the profile connection block below. Statuses 0 and 2 reach
            // the failure handling after the labeled block, and other values return here.
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        break connectFailed;
                    }
                    if (i != 4) {
                        return;
                    }
                }
                ConnectTask connectPresenter = this.presenter;
                if (connectPresenter != null) {
                    connectPresenter.run();
                }

                // Both profile proxies come from the shared BluetoothManager instance.
                BluetoothManager bluetoothManager = BluetoothManagerHolder.instance;
                BluetoothA2dp bluetoothA2dp = bluetoothManager.a2dpProfile;
                Method connectMethod = null;
                try {
                    // A reflection failure here is printed, and the headset attempt still runs.
                    connectMethod = BluetoothA2dp.class.getDeclaredMethod("connect", new Class[]{BluetoothDevice.class});
                    connectMethod.setAccessible(true);
                    ((Boolean) connectMethod.invoke(bluetoothA2dp, new Object[]{device})).booleanValue();

                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                BluetoothHeadset bluetoothHeadset = bluetoothManager.headsetProfile;
                try {
                    connectMethod = BluetoothHeadset.class.getDeclaredMethod("connect", new Class[]{BluetoothDevice.class});
                    connectMethod.setAccessible(true);
                    ((Boolean) connectMethod.invoke(bluetoothHeadset, new Object[]{device})).booleanValue();

                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Clearing presenter means a later event for the same address does not run the
                // task again.
                this.presenter = null;
                return;
            }
        }
        ConnectTask connectPresenter = this.presenter;
        if (connectPresenter != null) {
            connectPresenter.activity.connectDialog.dismiss();
            Context context = (DeviceListActivity) connectPresenter.activity;
            AppHelper.showToast(context, context.getString(R.string.device_connect_fail));
        }
        this.presenter = null;
    }
}
