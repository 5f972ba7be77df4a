/*
 * Shows a screen that scans for Bluetooth LE devices and lists what it finds. setupViews gets the
 * shared DeviceEventViewModel, empties its scanner's results, registers the scanner with the
 * static BluetoothManager listener list and starts a scan if none is running. It then observes the
 * view model's device LiveData, so results reach the screen through that observer. setupData
 * builds the RecyclerView adapter and starts the spinning scan icon. setupListeners sets a
 * callback on that adapter, so setupData must have run before it.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.jieli.bluetooth.impl.AppValueCallback;
import com.selviro.remax.R;
import com.selviro.remax.ui.base.BaseActivity;

import app.adapter.MixedListAdapter;
import app.data.AppHelper;
import app.data.DataHolder;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.ConnectDialog;
import app.device.listeners.DeviceScanObserver;
import app.device.listeners.FinishClickListener;
import app.sleep.BluetoothManager;
import app.device.DeviceScanModel;
import app.device.viewmodel.DeviceEventViewModel;

import databinding.DeviceScanBinding;

public class DeviceScanActivity extends BaseActivity<DeviceScanBinding> {
    /**
     * Assigned in setupViews and kept so the rest of the activity can reach the same view model
     * instance.
     */
    public DeviceEventViewModel scanViewModel;
    public static final int INITIAL_STATE = 0;
    public final ConnectDialog connectDialog = new ConnectDialog();
    public MixedListAdapter deviceAdapter;
    public final CommonDialog warnDialog = new CommonDialog();

    @Override
    public final DeviceScanBinding createBinding() {
        // Inflated with no parent and not attached. The root must be a ConstraintLayout, because
        // it is cast to one when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_scan_device, null, false);
        // id always holds the view being checked, so the exception below names the first missing
        // one. For example, if iv_arrow is found but iv_device_tips is not, the message names
        // iv_device_tips.
        int id = R.id.iv_arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
        if (arrow != null) {
            id = R.id.iv_device_tips;
            // iv_device_tips, title_bar and tv_sacn_device are only checked for presence. They are
            // not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.iv_device_tips) != null) {
                id = R.id.iv_scan_device;
                LottieAnimationView scanAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.iv_scan_device);
                if (scanAnimation != null) {
                    id = R.id.rv_scan_device_list;
                    RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_scan_device_list);
                    if (deviceList != null) {
                        id = R.id.title_bar;
                        if (ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                            id = R.id.tv_sacn_device;
                            if (ViewBindings.findChildViewById(view, R.id.tv_sacn_device) != null) {
                                return new DeviceScanBinding((ConstraintLayout) view, arrow, scanAnimation, deviceList);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        DeviceEventViewModel viewModel = new DataHolder(this).getViewModel(DeviceEventViewModel.class);
        scanViewModel = viewModel;
        // The LiveData is created lazily, on first use, so a view model shared with an earlier
        // screen keeps its existing instance and observers.
        if (viewModel.deviceLiveData == null) {
            viewModel.deviceLiveData = new MutableLiveData();
        }
        // This listener wraps the view model and becomes the scanner's listener below, replacing
        // any listener set before.
        AppValueCallback scanListener = new AppValueCallback(7, viewModel);
        DeviceScanModel scanner = viewModel.scanModel;
        // Old results are dropped so each visit to this screen starts with an empty device list.
        scanner.scannedDevices.clear();
        scanner.listener = scanListener;
        BluetoothManager manager = scanner.adapterHolder;
        // scanListeners is static, so the scanner stays registered with BluetoothManager after
        // this activity is gone.
        BluetoothManager.scanListeners.add(scanner);
        // The default adapter is fetched once and cached on the manager. It is null on hardware
        // without Bluetooth, and then no scan starts, though the observer below is still attached.
        if (manager.adapter == null) {
            manager.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter adapter = manager.adapter;
        if (adapter != null) {
            // getBluetoothLeScanner returns null while Bluetooth is switched off. The null check
            // below then skips the scan without failing.
            if (manager.leScanner == null) {
                manager.leScanner = adapter.getBluetoothLeScanner();
            }
            if (manager.leScanner != null) {
                // Start a BLE scan with a 20 second timeout unless one is already running. A
                // running scan goes on and reports to the scanner registered above.
                if (!manager.scanning) {
                    AppHelper.logInfo("BluetoothManager", "scanLeDevice...");
                    manager.handler.postDelayed(new AppTask(6, manager), 20000L);
                    // The flag is set before startScan, so a second setupViews call made during
                    // the scan does not start another one.
                    manager.scanning = true;
                    manager.leScanner.startScan(manager.scanCallback);
                }
            }
        }
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.deviceLiveData.observe(this, new DeviceScanObserver(this, 0));
    }

    @Override
    public final void setupListeners() {
        binding.arrow.setOnClickListener(new FinishClickListener(1, this));
        // This requires deviceAdapter, which only setupData creates. If setupData has not run,
        // this line throws a NullPointerException.
        deviceAdapter.callback = new DeviceScanObserver(this, 1);
    }

    @Override
    public final void setupData() {
        deviceAdapter = new MixedListAdapter(0);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceList.setAdapter(deviceAdapter);
        // Tells the RecyclerView that its size does not depend on its contents, so adapter changes
        // do not trigger a relayout of the list's size.
        binding.deviceList.setHasFixedSize(true);
        DeviceScanActivity.rotateAnimation(binding.scanAnimation);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Spins the view one full turn around its own centre every 3000 ms. A repeat count of -1 means
     * it repeats forever. The linear interpolator keeps the speed steady, and setFillAfter keeps
     * the final angle applied.
     */
    private static void rotateAnimation(View view) {
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3000);
        view.startAnimation(rotate);
    }
}
