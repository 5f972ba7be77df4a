/*
 * Boots the process-wide services when the application starts. It brings up the RCSP Bluetooth
 * controller, and it starts the location, map and crash SDKs only when the stored privacy flag
 * allows. It also routes system Bluetooth broadcasts and profile proxies to the shared
 * BluetoothManager. It then hooks DeviceManager to RCSP events and starts it on a background
 * thread, stores app credentials in the "ysapp" preferences and sends a startup request. A second
 * request goes out when the stored check time is seven or more days old, and onTerminate tears the
 * controller down.
 */
package com.selviro.remax;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.appcompat.widget.AppTask;

import app.sleep.BluetoothManager;
import app.sleep.BluetoothManagerHolder;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.sleep.ProfileServiceListener;

import callback.ResultCallback;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import lombok.SneakyThrows;

import net.ApiClient;

import store.DeviceRecordStore;

import com.blankj.utilcode.util.Utils;

import app.data.AppHelper;
import app.data.PreferenceStore;

import okhttp3.FormBody;

public class App extends Application {

    @Override
    @SneakyThrows
    public final void onCreate() {
        super.onCreate();
        // Set before every other step in this method, so any code reached from below that reads
        // the shared context finds it already set.
        AppHelper.appContext = this;

        // The controller is initialised only if nothing has done so yet, with priority 1 and
        // device authentication turned on in its default option.
        if (!RCSPController.isInit()) {
            RCSPController.init(this, BluetoothOption.createDefaultOption()
                    .setPriority(1)
                    .setUseDeviceAuth(true));
        }

        //同意隐私政策规范
        boolean isAgreePolicy = ((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("is_agree_policy", false);
        // The flag defaults to false, so before the user agrees, none of the location, map or
        // crash SDKs are started. Consent is given to each SDK before initialize is called.
        if (isAgreePolicy){
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            SDKInitializer.initialize(getApplicationContext());
            // Map coordinates are reported in BD09LL, the Baidu latitude/longitude system.
            SDKInitializer.setCoordType(CoordType.BD09LL);

            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        }

        // Listen for adapter, connection and discovery events and bind the A2DP (2) and headset (1) profiles
        BluetoothManager bluetoothManager = BluetoothManagerHolder.instance;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        // All seven actions are delivered to the single receiver held by the shared
        // BluetoothManager.
        registerReceiver(bluetoothManager.receiver, filter);
        // getProfileProxy is asynchronous: the proxy reaches the listener later through its
        // service callback, not as a return value.
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(this, bluetoothManager.a2dpListener, 2);
        ProfileServiceListener headsetListener = bluetoothManager.headsetListener;
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(this, headsetListener, 1);

        DeviceManager deviceManager = DeviceHolderProvider.instance;
        RCSPController.getInstance().addBTRcspEventCallback(deviceManager.rcspCallback);
        // The task runs on its own thread, so onCreate does not wait for it; the RCSP callback is
        // registered just before it starts.
        new Thread(new AppTask(7, deviceManager)).start();

        // Lazily creates the shared record store, keeping any instance that already exists.
        if (DeviceRecordStore.instance == null) {
            DeviceRecordStore.instance = new DeviceRecordStore();
        }

        // Utils.init must come before the SPUtils calls, because SPUtils reads the application
        // registered here.
        Utils.init(this);
        // The false argument applies the write asynchronously instead of committing it
        // synchronously.
        SPUtils.getInstance("ysapp").put("appId", "YOUR_APP_ID", false);
        SPUtils.getInstance("ysapp").put("appKey", "YOUR_APP_KEY", false);

        // The client is created with argument 2 only when no shared instance exists yet.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient(2);
        }
        ApiClient apiClient = ApiClient.instance;
        ArrayList list = new ArrayList<>();
        ArrayList list1 = new ArrayList<>();
        // Posts an empty form to home/index/b on every launch; ResultCallback(2, 0) handles the
        // reply.
        apiClient.request("home/index/b", new FormBody.Builder().build(), new ResultCallback(2, 0));

        // Seven days is 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int. A missing
        // appCheckTime reads as 0, so the first launch always makes the check, while a stored time
        // six days old skips it.
        if (System.currentTimeMillis() - SPUtils.getInstance("ysapp").getLong("appCheckTime", 0L) >= 1000 * 60 * 60 * 24 * 7 ){
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient(2);
            }
            ApiClient checkClient = ApiClient.instance;
            ArrayList list2 = new ArrayList<>();
            ArrayList list3 = new ArrayList<>();
            checkClient.request("home/index/a", new FormBody.Builder().build(), new ResultCallback(1, 0));
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // teardown may never run.
        RCSPController controller = RCSPController.getInstance();
        // The device in use is disconnected before the controller that manages it is destroyed.
        controller.disconnectDevice(controller.getUsingDevice());
        controller.destroy();
    }
}
