package com.google.android.material.button;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.lifecycle.Observer;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.selviro.remax.ui.DeviceFindActivity;
import com.selviro.remax.ui.DeviceListActivity;
import com.selviro.remax.ui.DeviceScanActivity;
import com.selviro.remax.ui.EqActivity;
import com.selviro.remax.ui.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.data.AppHelper;
import app.data.DataHolder;
import app.data.PreferenceStore;
import app.model.EqMode;
import app.model.FindState;
import app.permission.PermissionCallback;
import app.ui.dialog.CommonDialogCallback;

/**
 * The app's small callbacks in one class; the kind picks the role and b is the host it acts on.
 */
public final class g_2 implements CommonDialogCallback, PermissionCallback, Observer<Object> {
    public final int a;
    public final Object b;

    public g_2(int kind) {
        this(kind, null);
    }

    public g_2(int kind, Object host) {
        this.a = kind;
        this.b = host;
    }

    @Override
    public void onConfirm() {
        switch (a) {
            case 13:
                // Play-sound warning confirmed: make the earbuds ring
                ((DeviceFindActivity) b).viewModel.searchDevices(FindState.RINGING);
                break;
            case 16:
                // Location is off: open the system location settings
                ((DeviceListActivity) b).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (a) {
            case 13:
                // Play-sound warning cancelled: the switch goes back off
                ((DeviceFindActivity) b).binding.swNearFind.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFindPermissionResult(boolean allGranted) {
        switch (a) {
            case 14:
            case 15: {
                // Scan permissions granted from the list screen's prompt: open the scan screen
                DeviceListActivity activity = (DeviceListActivity) (a == 14 ? ((DataHolder) b).store : ((PreferenceStore) b).editor);
                if (allGranted) {
                    activity.startActivity(new Intent(activity, DeviceScanActivity.class));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (a) {
            case 12:
                // A find request (searchDev) failed
                AppHelper.logError("DeviceFindViewModel", "searchDev onError " + value);
                break;
            case 17:
                // EQ mode shown: a custom mode opens the custom tab, any other the preset tab
                if (value == EqMode.CUSTOM1 || value == EqMode.CUSTOM2) {
                    ((EqActivity) b).showCustomTab();
                } else {
                    ((EqActivity) b).showPresetTab();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kind 18, the privacy policy dialog's agree button: remember the consent, start the SDKs that
     * App starts only with consent, and go on after the splash delay.
     */
    public void f() {
        SplashActivity splash = (SplashActivity) b;
        ((SharedPreferences.Editor) PreferenceStore.getInstance().editor).putBoolean("is_agree_policy", true).apply();
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(splash.getApplicationContext(), true);
        SDKInitializer.initialize(splash.getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        CrashReport.initCrashReport(splash.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        splash.handler.postDelayed(splash.navigateRunnable, 500L);
    }

    /**
     * Kind 18, the privacy policy dialog's disagree button: the app closes.
     */
    public void a() {
        ((SplashActivity) b).finish();
    }
}
