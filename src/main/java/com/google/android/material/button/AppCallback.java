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
 * The app's small callbacks in one class; the kind picks the role and host is what it acts on.
 */
public final class AppCallback implements CommonDialogCallback, PermissionCallback, Observer<Object> {
    public final int kind;
    public final Object host;

    public AppCallback(int kind) {
        this(kind, null);
    }

    public AppCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 13:
                // Play-sound warning confirmed: make the earbuds ring
                ((DeviceFindActivity) host).viewModel.searchDevices(FindState.RINGING);
                break;
            case 16:
                // Location is off: open the system location settings
                ((DeviceListActivity) host).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 13:
                // Play-sound warning cancelled: the switch goes back off
                ((DeviceFindActivity) host).binding.swNearFind.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFindPermissionResult(boolean allGranted) {
        switch (kind) {
            case 14:
            case 15: {
                // Scan permissions granted from the list screen's prompt: open the scan screen
                DeviceListActivity activity = (DeviceListActivity) (kind == 14 ? ((DataHolder) host).store : ((PreferenceStore) host).editor);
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
        switch (kind) {
            case 12:
                // A find request (searchDev) failed
                AppHelper.logError("DeviceFindViewModel", "searchDev onError " + value);
                break;
            case 17:
                // EQ mode shown: a custom mode opens the custom tab, any other the preset tab
                if (value == EqMode.CUSTOM1 || value == EqMode.CUSTOM2) {
                    ((EqActivity) host).showCustomTab();
                } else {
                    ((EqActivity) host).showPresetTab();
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
    public void onAgree() {
        SplashActivity splash = (SplashActivity) host;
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
    public void onDisagree() {
        ((SplashActivity) host).finish();
    }
}
