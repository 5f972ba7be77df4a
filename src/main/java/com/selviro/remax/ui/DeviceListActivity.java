/*
 * Lists known devices and connects to the one the user picks. setupViews takes an
 * RcspEventViewModel from a DataHolder and observes its callbackLiveData with a
 * DeviceListObserver; the same observer class also handles the adapter's clicks and long clicks.
 * setupData creates the adapter, and onResume installs a fresh callback on the list model and
 * feeds it the cached devices. connectDevice shows the connect dialog, records the target on
 * listModel, and disconnects any other device in use. It then either runs the ConnectTask at once
 * or starts a connection. The three tip methods share one warnDialog, and each does nothing while
 * that dialog is already added.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import app.device.listeners.DeviceListClickListener;
import app.device.listeners.DeviceListObserver;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeviceListAdapter;


import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.base.BaseActivity;

import app.ui.dialog.CommonDialog;
import app.ui.dialog.CommonDialogCallback;
import app.ui.dialog.ConnectDialog;

import app.device.viewmodel.RcspEventViewModel;

import java.util.ArrayList;

import app.data.AppHelper;
import app.data.ConnectTask;
import app.data.DataHolder;

import x3.ActivityDeviceListBinding;

import app.sleep.DeviceManager;

import app.device.ConnectionEventListener;

/**
 * @Desc: 设备列表
 */
public class DeviceListActivity extends BaseActivity<ActivityDeviceListBinding> {

    /**
     * Each dialog is a single instance, and every show path checks isAdded first so the same
     * fragment is never added twice.
     */
    public final ConnectDialog connectDialog = new ConnectDialog();
    public final CommonDialog warnDialog = new CommonDialog();

    public DeviceListAdapter deviceAdapter;
    public RcspEventViewModel viewModel;

    @Override
    public final ActivityDeviceListBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_list, null, false);
        // id follows each lookup, so the exception after the chain names the first required view
        // that is missing.
        int id = R.id.device_list_container;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.device_list_container) != null) {
            id = R.id.iv_device_find;
            ImageView ivDeviceFind = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_device_find);
            if (ivDeviceFind != null) {
                id = R.id.iv_no_device;
                ImageView ivNoDevice = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_device);
                if (ivNoDevice != null) {
                    id = R.id.iv_plus;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_plus) != null) {
                        id = R.id.iv_privacy_policy;
                        ImageView ivPrivacyPolicy = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_privacy_policy);
                        if (ivPrivacyPolicy != null) {
                            id = R.id.ll_add_device;
                            LinearLayout llAddDevice = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_add_device);
                            if (llAddDevice != null) {
                                id = R.id.null_list_container;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.null_list_container) != null) {
                                    id = R.id.rv_device_list;
                                    RecyclerView rvDeviceList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_device_list);
                                    if (rvDeviceList != null) {
                                        id = R.id.title_bar;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                                            id = R.id.tv_button;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_button) != null) {
                                                id = R.id.tv_no_device;
                                                TextView tvNoDevice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_device);
                                                if (tvNoDevice != null) {
                                                    id = R.id.tv_title;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                        return new ActivityDeviceListBinding((ConstraintLayout) view,
                                                                ivDeviceFind, ivNoDevice, ivPrivacyPolicy,
                                                                llAddDevice, rvDeviceList, tvNoDevice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // DataHolder is built on this activity and returns the view model. viewModel must be set
        // here before onResume and connectDevice use its listModel.
        RcspEventViewModel model = new DataHolder(this).getViewModel(RcspEventViewModel.class);
        viewModel = model;
        // The holder may be null on a new view model; creating it first keeps observe(...) from
        // throwing.
        if (model.callbackLiveData == null) {
            model.callbackLiveData = new MutableLiveData();
        }
        model.callbackLiveData.observe(this, new DeviceListObserver(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume installs a new AppValueCallback (kind 6) as listModel's callback; it is then
        // handed a copy of the current deviceMap values.
        com.jieli.bluetooth.impl.AppValueCallback callback = new com.jieli.bluetooth.impl.AppValueCallback(6, viewModel);
        viewModel.listModel.rcspModel = callback;
        // The callback receives a new list copied from the cache values, not the cache's own
        // values view.
        callback.accept(new ArrayList<>(DeviceManager.deviceCache.values()));
    }

    @Override
    public final void setupListeners() {
        binding.llAddDevice.setOnClickListener(new DeviceListClickListener(this, 0));
        // deviceAdapter is created in setupData; if this ran before it, adapter would be null and
        // the assignments below would throw.
        DeviceListAdapter adapter = deviceAdapter;
        adapter.onItemLongClickListener = new DeviceListObserver(this);
        adapter.onItemClickListener = new DeviceListObserver(this);
        binding.ivDeviceFind.setOnClickListener(new DeviceListClickListener(this, 1));
        binding.ivPrivacyPolicy.setOnClickListener(new DeviceListClickListener(this, 2));
    }

    @Override
    public final void setupData() {
        deviceAdapter = new DeviceListAdapter();
        binding.rvDeviceList.setAdapter(deviceAdapter);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setHasFixedSize(false);
    }

    /**
     * 连接设备
     *
     * @param mac 设备mac
     */
    public final void connectDevice(String mac) {
        // The dialog is shown only if it is not already added, but the connection work below still
        // runs on every call.
        if (!connectDialog.isAdded()) {
            connectDialog.show(getSupportFragmentManager(), className);
        }
        ConnectTask connectTask = new ConnectTask(this, mac);
        ConnectionEventListener listModel = viewModel.listModel;
        // The task and target MAC are stored on the shared listModel before any connect call is
        // made.
        listModel.presenter = connectTask;
        listModel.targetAddress = mac;
        RCSPController controller = RCSPController.getInstance();
        BluetoothDevice usingDevice = controller.getUsingDevice();
        // Only one device is in use at a time. A different connected device is disconnected first,
        // while a device with the same MAC is left alone; for example, tapping the device already
        // in use keeps it connected.
        if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
            controller.disconnectDevice(usingDevice);
        }
        DeviceInfo deviceInfo = DeviceManager.getCachedDevice(mac);
        AppHelper.logInfo("DeviceListModelImpl", "mac = " + mac);
        AppHelper.logInfo("DeviceListModelImpl", "bleMac = " + deviceInfo.getBleMac());
        BluetoothDevice device = AppHelper.getRemoteBluetoothDevice(mac);
        // If the device is already connected, the task runs at once and presenter is cleared, so
        // the task is not kept. Otherwise presenter stays set while connectDevice starts the
        // connection.
        if (controller.isDeviceConnected(device)) {
            connectTask.run();
            listModel.presenter = null;
        } else {
            controller.connectDevice(device);
        }
    }

    /**
     * 显示蓝牙未开启提示
     */
    public final void showBluetoothTip() {
        // The guard leaves the dialog's current content and callback untouched while it is shown.
        if (warnDialog.isAdded()) {
            return;
        }
        // Uses the warning drawable and turns the cancel option off.
        warnDialog.iconResId = R.drawable.ic_warn_inver;
        warnDialog.message = getString(R.string.open_bluetooth_tip);
        warnDialog.showCancelButton = false;
        warnDialog.show(getSupportFragmentManager(), className);
    }

    /**
     * 显示定位未开启提示
     */
    public final void showLocationTip() {
        if (warnDialog.isAdded()) {
            return;
        }
        // iconResId is reset to 0 rather than the warning drawable. The result goes to an
        // AppCallback of kind 16 bound to this activity.
        warnDialog.iconResId = 0;
        warnDialog.showCancelButton = true;
        warnDialog.title = getString(R.string.location_disable);
        warnDialog.message = getString(R.string.location_open_tip);
        warnDialog.callback = new com.google.android.material.button.AppCallback(16, this);
        warnDialog.show(getSupportFragmentManager(), className);
    }

    /**
     * 显示提示弹窗
     *
     * @param message 提示消息
     * @param callback 事件回调
     */
    public final void showWarnDialog(String message, CommonDialogCallback callback) {
        if (warnDialog.isAdded()) {
            return;
        }
        // The caller's message and callback are used, with the warning drawable and the cancel
        // option on.
        warnDialog.showCancelButton = true;
        warnDialog.iconResId = R.drawable.ic_warn_inver;
        warnDialog.message = message;
        warnDialog.callback = callback;
        warnDialog.show(getSupportFragmentManager(), className);
    }
}
