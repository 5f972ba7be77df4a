/*
 * Builds and runs the detail screen for one Bluetooth device: it inflates and binds the layout,
 * shows the device's name, image carousel and product-dependent sections, and connects battery,
 * device-state, voice-mode and command updates from the controller to observers. createBinding
 * turns the inflated layout into the DeviceBinding that every other method reaches through
 * binding. setupViews obtains the VoiceViewModel first, then fills the banner and product sections
 * from the device held by DeviceHolderProvider.instance. setupData takes the MAC address from the
 * launching Intent and stores it as the manager's address only when it is valid; initVoiceModel
 * and the EQ lookup read that shared address. onResume reloads the stored EQ preset each time the
 * screen comes back, and setupListeners routes every click, switch and page change to small
 * listener objects picked by an integer variant.
 */
package com.selviro.remax.ui;

import views.ViewFinder;

import app.device.listeners.DeviceCheckedListener;
import app.device.listeners.DeviceClickListener;
import app.device.listeners.DeviceLiveDataObserver;
import app.device.listeners.DevicePageListener;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.selviro.remax.R;
import com.selviro.remax.data.BatteryInfo;
import com.selviro.remax.data.DeviceImageItem;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.base.BaseActivity;

import app.adapter.DeviceImageBannerAdapter;

import app.ui.dialog.CommonDialog;
import app.ui.dialog.RenameDialog;

import app.device.viewmodel.ValueObserver;
import app.device.viewmodel.VoiceViewModel;

import app.data.AppHelper;
import app.data.DataHolder;
import app.data.PreferenceStore;

import app.device.VoiceModeCallback;
import app.device.DeviceController;

import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;

import app.model.EqMode;
import app.model.DeviceTypeA;
import app.model.DeviceTypeB;
import app.model.ProductType;

import app.databinding.DeviceBinding;

import java.util.ArrayList;

/**
 * Event handling is not written inline here: each click, checked-change and page-change handler is
 * a separate listener object built from this activity and an integer variant number.
 */
public class DeviceActivity extends BaseActivity<DeviceBinding> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in initViewModel and null before that call; initVoiceModel dereferences it straight
     * away, so it depends on setupViews running initViewModel first.
     */
    public VoiceViewModel voiceViewModel;
    public long lastClickTime;
    public final RenameDialog renameDialog = new RenameDialog();
    public final CommonDialog commonDialog = new CommonDialog();

    @Override
    public final DeviceBinding createBinding() {
        // The layout is inflated with no parent and not attached. Its root must be a
        // ConstraintLayout, because the binding constructor call below casts it to that type.
        View view = getLayoutInflater().inflate(R.layout.activity_device, null, false);
        // Set just before each lookup, so after any break it holds the ID of the first view that
        // was not found, and the exception message is built from it.
        int id;
        // Any break leaves this labeled block and falls through to the throw after it; reaching
        // the return means every listed view exists. Lookups run in a fixed order and stop at the
        // first miss: if cl_anc were absent, cl_device_find and every later view would never be
        // looked up.
        missingId:
        {
            id = R.id.cl_about;
            ConstraintLayout clAbout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clAbout == null) {
                break missingId;
            }
            id = R.id.cl_anc;
            // Some views, such as this one, are only checked for presence. The layout must contain
            // them, but they are not kept in a variable and are not passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_device_find;
            ConstraintLayout clDeviceFind = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clDeviceFind == null) {
                break missingId;
            }
            id = R.id.cl_device_rename;
            ConstraintLayout clDeviceRename = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clDeviceRename == null) {
                break missingId;
            }
            id = R.id.cl_eq;
            ConstraintLayout clEq = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clEq == null) {
                break missingId;
            }
            id = R.id.cl_left_battery;
            ConstraintLayout clLeftBattery = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clLeftBattery == null) {
                break missingId;
            }
            id = R.id.cl_ota;
            ConstraintLayout clOta = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clOta == null) {
                break missingId;
            }
            id = R.id.cl_privacy_policy;
            ConstraintLayout clPrivacyPolicy = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.cl_right_battery;
            ConstraintLayout clRightBattery = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clRightBattery == null) {
                break missingId;
            }
            id = R.id.cl_sleep;
            ConstraintLayout clSleep = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clSleep == null) {
                break missingId;
            }
            id = R.id.cl_sleep_mode;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_white_noise;
            ConstraintLayout clWhiteNoise = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clWhiteNoise == null) {
                break missingId;
            }
            id = R.id.indicator_device_image;
            CircleIndicator indicatorDeviceImage = (CircleIndicator) ViewFinder.findChildViewById(view, id);
            if (indicatorDeviceImage == null) {
                break missingId;
            }
            id = R.id.iv_about;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_anc;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            // This view is kept because setupListeners attaches two click listeners to it; the one
            // registered last stays in effect.
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.iv_arrow_about;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_arrow_device_rename;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_arrow_ota;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_arrow_privacy_policy;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_bed;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_bg_blur;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_device_rename;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_eq;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_map;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_map_device;
            ImageView ivMapDevice = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivMapDevice == null) {
                break missingId;
            }
            id = R.id.iv_ota;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_position;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_privacy_policy;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_sleep_mode;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_white_noise;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_anc;
            LinearLayout llAnc = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llAnc == null) {
                break missingId;
            }
            id = R.id.ll_anc_level;
            LinearLayout llAncLevel = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llAncLevel == null) {
                break missingId;
            }
            id = R.id.ll_anc_off;
            LinearLayout llAncOff = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llAncOff == null) {
                break missingId;
            }
            id = R.id.ll_anc_on;
            LinearLayout llAncOn = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llAncOn == null) {
                break missingId;
            }
            id = R.id.ll_eq_state;
            LinearLayout llEqState = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llEqState == null) {
                break missingId;
            }
            id = R.id.ll_pass;
            LinearLayout llPass = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llPass == null) {
                break missingId;
            }
            id = R.id.sw_anc;
            Switch swAnc = (Switch) ViewFinder.findChildViewById(view, id);
            if (swAnc == null) {
                break missingId;
            }
            id = R.id.sw_sleep_mode;
            Switch swSleepMode = (Switch) ViewFinder.findChildViewById(view, id);
            if (swSleepMode == null) {
                break missingId;
            }
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_about;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_anc;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_bedtime;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_bedtime_label;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_custom;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_find;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            // Both name fields are kept, and setupData fills each of them with the same device
            // name.
            TextView tvDeviceName = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_device_name_hint;
            TextView tvDeviceNameHint = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvDeviceNameHint == null) {
                break missingId;
            }
            id = R.id.tv_device_rename;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_state;
            TextView tvDeviceState = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvDeviceState == null) {
                break missingId;
            }
            id = R.id.tv_eq;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_eq_preset;
            TextView tvEqPreset = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvEqPreset == null) {
                break missingId;
            }
            // Kept so initProductInfo can hide this label for product type 3.
            id = R.id.tv_l;
            TextView tvL = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvL == null) {
                break missingId;
            }
            id = R.id.tv_left_battery;
            TextView tvLeftBattery = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvLeftBattery == null) {
                break missingId;
            }
            id = R.id.tv_mild;
            TextView tvMild = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvMild == null) {
                break missingId;
            }
            id = R.id.tv_mild_to_moderate;
            TextView tvMildToModerate = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvMildToModerate == null) {
                break missingId;
            }
            id = R.id.tv_moderate;
            TextView tvModerate = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvModerate == null) {
                break missingId;
            }
            id = R.id.tv_moderately_severe;
            TextView tvModeratelySevere = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvModeratelySevere == null) {
                break missingId;
            }
            id = R.id.tv_ota;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_privacy_policy;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_r;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_right_battery;
            TextView tvRightBattery = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRightBattery == null) {
                break missingId;
            }
            id = R.id.tv_severe;
            TextView tvSevere = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvSevere == null) {
                break missingId;
            }
            id = R.id.tv_sleep_mode;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_sleep_monitor;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_sleep_time;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_sleep_time_label;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_waking_time;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_waking_time_label;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_white_noise;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_white_noise_name;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.view_line1;
            View viewLine1 = ViewFinder.findChildViewById(view, id);
            if (viewLine1 == null) {
                break missingId;
            }
            id = R.id.view_line2;
            View viewLine2 = ViewFinder.findChildViewById(view, id);
            if (viewLine2 == null) {
                break missingId;
            }
            id = R.id.view_line3;
            View viewLine3 = ViewFinder.findChildViewById(view, id);
            if (viewLine3 == null) {
                break missingId;
            }
            id = R.id.view_line4;
            View viewLine4 = ViewFinder.findChildViewById(view, id);
            if (viewLine4 == null) {
                break missingId;
            }
            id = R.id.view_line5;
            View viewLine5 = ViewFinder.findChildViewById(view, id);
            if (viewLine5 == null) {
                break missingId;
            }
            id = R.id.vp_device_image;
            // The banner is the last lookup. It carries the device image carousel and a
            // page-change listener set up in setupListeners.
            Banner vpDeviceImage = (Banner) ViewFinder.findChildViewById(view, id);
            if (vpDeviceImage == null) {
                break missingId;
            }
            // Only views held in local variables are passed on, and their order must match the
            // DeviceBinding constructor's parameter order. Many arguments share a type, so a
            // swapped pair would still compile but bind the wrong view.
            return new DeviceBinding((ConstraintLayout) view, clAbout,
                    clDeviceFind, clDeviceRename, clEq, clLeftBattery,
                    clOta, clPrivacyPolicy, clRightBattery, clSleep,
                    clWhiteNoise, indicatorDeviceImage, ivArrow, ivMapDevice,
                    llAnc, llAncLevel, llAncOff, llAncOn,
                    llEqState, llPass, swAnc, swSleepMode, tvDeviceName, tvDeviceNameHint,
                    tvDeviceState, tvEqPreset, tvL, tvLeftBattery, tvMild,
                    tvMildToModerate, tvModerate, tvModeratelySevere, tvRightBattery, tvSevere,
                    viewLine1, viewLine2, viewLine3, viewLine4, viewLine5,
                    vpDeviceImage);
        }
        // getResourceName returns the name in the form package:id/name, so the message identifies
        // the missing view rather than a bare integer.
        String resourceName = view.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, which stops binding creation instead
        // of handing back a binding with a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Must run first: initVoiceModel reads voiceViewModel, which stays null until this call
        // assigns it. The banner and product setups do not depend on each other and read the
        // current device separately.
        initViewModel();
        initVoiceModel();
        initImageBanner();
        initProductInfo();
    }

    private void initProductInfo() {
        // With no current device, or a product ID that fromProductId does not recognise, the
        // method returns and leaves every section at its layout default visibility.
        DeviceInfo currentDevice = DeviceHolderProvider.instance.getCurrentDevice();
        if (currentDevice == null) return;
        ProductType productType = ProductType.fromProductId(currentDevice.getProductId());
        if (productType == null) return;
        // Each section is shown or removed from layout according to the capabilities reported by
        // the product type. GONE, unlike INVISIBLE, gives up the view's space.
        binding.clOta.setVisibility(productType.supportsOta() ? View.VISIBLE : View.GONE);
        binding.llAnc.setVisibility(productType.hasAnc() ? View.VISIBLE : View.GONE);
        // These two rows depend on the concrete class. A DeviceTypeA shows the pass row and hides
        // the ANC level row, a DeviceTypeB does the reverse, and any other type hides both.
        binding.llPass.setVisibility(productType instanceof DeviceTypeA ? View.VISIBLE : View.GONE);
        binding.llAncLevel.setVisibility(productType instanceof DeviceTypeB ? View.VISIBLE : View.GONE);
        // For type 3 only the left battery card stays: the right card and the L label are removed,
        // and the left card takes the full bg_card background. For every other type the two-card
        // layout is left as it is.
        if (productType.getType() == 3) {
            binding.clRightBattery.setVisibility(View.GONE);
            binding.tvL.setVisibility(View.GONE);
            binding.clLeftBattery.setBackground(getDrawable(R.drawable.bg_card));
        }
    }

    /**
     * 初始化图片轮播图
     *
     */
    private void initImageBanner() {
        // Stays empty when there is no current device or its product type is unknown, in which
        // case the banner receives an adapter with no items.
        ArrayList<DeviceImageItem> imageItems = new ArrayList<>();
        DeviceInfo currentDevice = DeviceHolderProvider.instance.getCurrentDevice();
        if (currentDevice != null) {
            ProductType productType = ProductType.fromProductId(currentDevice.getProductId());
            if (productType != null) {
                // One DeviceImageItem is built for each image resource ID of the product, in the
                // product's order, so the page index matches the position in getImageResIds.
                for (Integer imageResId : (ArrayList<Integer>) productType.getImageResIds()) {
                    DeviceImageItem item = new DeviceImageItem();
                    item.setImageResId(imageResId);
                    imageItems.add(item);
                }
            }
        }
        DeviceImageBannerAdapter adapter = new DeviceImageBannerAdapter(imageItems);
        Banner banner = binding.vpDeviceImage;
        // The current device is fetched again here. A null result here gives image index 0 even if
        // the lookup above found a device.
        DeviceInfo deviceInfo = DeviceHolderProvider.instance.getCurrentDevice();
        int imageIndex;
        if (deviceInfo == null) {
            imageIndex = 0;
        } else {
            PreferenceStore store = PreferenceStore.getInstance();
            String key = AppHelper.getDeviceImageKey(deviceInfo.getMac());
            // The saved page index is read per MAC address from shared preferences. A device with
            // nothing stored gets 0, the first image.
            imageIndex = ((SharedPreferences) store.preferences).getInt(key, 0);
            AppHelper.logInfo("DeviceViewModel", "getDeviceImageIndex = " + imageIndex);
        }
        // The start position is one more than the stored index: a stored 0 gives position 1 and a
        // stored 2 gives position 3.
        banner.setStartPosition(imageIndex + 1);
        // Adapter, indicator and indicator colours are set in one chained call on the banner.
        // Unselected dots use the switch track off colour and the selected dot uses the primary
        // colour.
        binding.vpDeviceImage.setAdapter(adapter)
                .setIndicator(binding.indicatorDeviceImage, false)
                .setIndicatorNormalColor(getColor(R.color.switch_track_off_color)) // 未选中时的颜色
                .setIndicatorSelectedColor(getColor(R.color.primary_color)); // 选中时的颜色

    }

    private void initVoiceModel() {
        // Four data streams are wired in the same pattern: the LiveData is created if missing, a
        // ValueObserver is installed on the controller, and this activity observes the LiveData
        // through a DeviceLiveDataObserver. Battery uses observer variant 0, device state 1, voice
        // mode 2 and commands 3.
        VoiceViewModel viewModel = voiceViewModel;
        // LiveData fields are created lazily and only when null, so a view model that already
        // holds data keeps its existing LiveData and last value.
        if (viewModel.batteryData == null) {
            viewModel.batteryData = new MutableLiveData<>();
        }
        // Battery is read for the address stored in the device manager, which setupData updates
        // from the Intent when the MAC is valid.
        String currentMac = DeviceHolderProvider.instance.address;
        DeviceController controller = viewModel.controller;
        // The battery callback is reassigned on every call, replacing whatever the controller held
        // before.
        controller.batteryCallback = new ValueObserver(viewModel, 2);
        BluetoothDevice device = AppHelper.getRemoteBluetoothDevice(currentMac);
        // This reads the advertising info the RCSP controller holds for the device. When it
        // returns null, no battery value is pushed here and the screen waits for later updates
        // through the callback.
        ADVInfoResponse advInfo = controller.rcspController.getADVInfo(device);
        if (advInfo != null) {
            // The controller's own BatteryInfo object is filled in place with left and right
            // levels and charging flags from the advertising data, then passed to the callback
            // just installed.
            BatteryInfo batteryInfo = controller.batteryInfo;
            batteryInfo.setLeftBattery(advInfo.getLeftDeviceQuantity());
            batteryInfo.setRightBattery(advInfo.getRightDeviceQuantity());
            batteryInfo.setLeftCharging(advInfo.isLeftCharging());
            batteryInfo.setRightCharging(advInfo.isRightCharging());
            AppHelper.logInfo("DeviceModelImpl", "battery = " + batteryInfo);
            controller.batteryCallback.onValue(batteryInfo);
        }
        // The observer is attached after the initial battery value has been handed to the
        // callback. LiveData delivers the latest value it holds when an observer becomes active,
        // so a value set earlier is not lost.
        viewModel.batteryData.observe(this, new DeviceLiveDataObserver(this, 0));

        if (viewModel.deviceStateData == null) {
            viewModel.deviceStateData = new MutableLiveData<>();
        }
        // Device-state updates reach the view model through ValueObserver variant 0, while the
        // activity observes them with variant 1.
        viewModel.controller.deviceStateCallback = new ValueObserver(viewModel, 0);
        viewModel.deviceStateData.observe(this, new DeviceLiveDataObserver(this, 1));

        if (viewModel.voiceModeData == null) {
            viewModel.voiceModeData = new MutableLiveData<>();
        }
        DeviceController voiceController = viewModel.controller;
        // The voice-mode callback must be installed before the two requests below, because their
        // results are reported through VoiceModeCallback objects tied to this controller.
        voiceController.voiceModeCallback = new ValueObserver(viewModel, 3);
        RCSPController rcspController = voiceController.rcspController;
        // Both requests target the controller's device in use rather than the device looked up
        // from the stored MAC. One asks for every voice mode (variant 1) and the other for the
        // current mode (variant 2).
        rcspController.getAllVoiceModes(rcspController.getUsingDevice(), new VoiceModeCallback(voiceController, 1));
        rcspController.getCurrentVoiceMode(rcspController.getUsingDevice(), new VoiceModeCallback(voiceController, 2));
        viewModel.voiceModeData.observe(this, new DeviceLiveDataObserver(this, 2));

        DeviceController commandController = viewModel.controller;
        // Unlike the other three streams, the command callback is set only when commandData is
        // first created. On a later call with commandData already present, the controller keeps
        // whatever command callback it had before.
        if (viewModel.commandData == null) {
            viewModel.commandData = new MutableLiveData<>();
            commandController.commandCallback = new ValueObserver(viewModel, 1);
        }
        // This fixed two-byte command is sent on every call, even when commandData already
        // existed, and its reply is expected through the command callback.
        commandController.sendCommand(new byte[]{1, -1});
        viewModel.commandData.observe(this, new DeviceLiveDataObserver(this, 3));
    }

    private void initViewModel() {
        // The view model is obtained through a DataHolder built on this activity, and the result
        // is cast to VoiceViewModel.
        DataHolder dataHolder = new DataHolder(this);
        voiceViewModel = (VoiceViewModel) dataHolder.getViewModel(VoiceViewModel.class);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The preset is reloaded on every resume, not only once at creation, so a preset stored
        // while another screen was in front is shown when this screen returns.
        loadEqPresetSpinner();
    }

    private void loadEqPresetSpinner() {
        PreferenceStore store = PreferenceStore.getInstance();
        // The preset key is built from the device manager's current address, so each device has
        // its own stored preset.
        String key = AppHelper.getEqCheckedKey(DeviceHolderProvider.instance.address);
        // The stored string must be the exact name of an EqMode constant, because valueOf throws
        // IllegalArgumentException for any other string. When nothing is stored, "NATURE" is used.
        EqMode preset = EqMode.valueOf(((SharedPreferences) store.preferences).getString(key, "NATURE"));
        // Only ordinals 1 to 8 change the view; ordinal 0 and any larger ordinal leave both the
        // background and the label unchanged.
        switch (preset.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                binding.llEqState.setBackground(getDrawable(R.drawable.bg_tab_left));
                int ordinal = preset.ordinal();
                // Nested conditions map the ordinal to a label: 2 is rock_roll, 3 pop_music, 4
                // classic_music, 5 jazz, 6 country_music, and 1 falls through every check to
                // nature.
                binding.tvEqPreset.setText(ordinal != 2
                        ? ordinal != 3
                        ? ordinal != 4
                        ? ordinal != 5 ? ordinal != 6 ? R.string.nature : R.string.country_music : R.string.jazz
                        : R.string.classic_music : R.string.pop_music : R.string.rock_roll);
                break;
            }
            // Ordinals 7 and 8 switch the background to the right-hand tab but do not update the
            // preset label, which keeps whatever text it already had.
            case 7:
            case 8:
                binding.llEqState.setBackground(getDrawable(R.drawable.bg_tab_right));
                break;
            default:
                break;
        }
    }

    @Override
    public final void setupListeners() {
        // A view holds one click listener at a time. This registration is replaced a few lines
        // below by variant 14 on the same ivArrow view, which is the one that stays in effect.
        binding.ivArrow.setOnClickListener(new DeviceClickListener(this, 0));
        binding.clWhiteNoise.setOnClickListener(new DeviceClickListener(this, 11));
        binding.clDeviceRename.setOnClickListener(new DeviceClickListener(this, 12));
        binding.clAbout.setOnClickListener(new DeviceClickListener(this, 13));
        binding.ivArrow.setOnClickListener(new DeviceClickListener(this, 14));

        binding.clOta.setOnClickListener(new DeviceClickListener(this, 15));
        binding.clEq.setOnClickListener(new DeviceClickListener(this, 16));
        binding.clDeviceFind.setOnClickListener(new DeviceClickListener(this, 17));

        // The two switches share one listener class and are told apart by variant: 0 for ANC and 1
        // for sleep mode.
        binding.swAnc.setOnCheckedChangeListener(new DeviceCheckedListener(this, 0));

        binding.swSleepMode.setOnCheckedChangeListener(new DeviceCheckedListener(this, 1));

        binding.clSleep.setOnClickListener(new DeviceClickListener(this, 1));

        binding.clPrivacyPolicy.setOnClickListener(new DeviceClickListener(this, 2));

        // Page changes on the image banner go to variant 0 of the page listener.
        binding.vpDeviceImage.addOnPageChangeListener(new DevicePageListener(this, 0));

        // The three ANC mode rows use click variants 3, 4 and 5. llPass is visible only for
        // DeviceTypeA, as set in initProductInfo.
        binding.llAncOn.setOnClickListener(new DeviceClickListener(this, 3));
        binding.llAncOff.setOnClickListener(new DeviceClickListener(this, 4));
        binding.llPass.setOnClickListener(new DeviceClickListener(this, 5));

        // The five level labels inside the ANC level row use click variants 6 to 10, in order from
        // mild to severe. The row is visible only for DeviceTypeB.
        binding.tvMild.setOnClickListener(new DeviceClickListener(this, 6));
        binding.tvMildToModerate.setOnClickListener(new DeviceClickListener(this, 7));
        binding.tvModerate.setOnClickListener(new DeviceClickListener(this, 8));
        binding.tvModeratelySevere.setOnClickListener(new DeviceClickListener(this, 9));
        binding.tvSevere.setOnClickListener(new DeviceClickListener(this, 10));
    }


    @Override
    public final void setupData() {
        Intent intent = getIntent();
        // The MAC arrives as the "mac" Intent extra and can be null when the extra is missing.
        String mac = intent.getStringExtra("mac");
        AppHelper.logInfo(className, "CurrentMac = " + mac);
        DeviceManager deviceManager = DeviceHolderProvider.instance;
        // Only a valid MAC replaces the manager's address. An invalid or missing one leaves the
        // previous address in place, and the battery and EQ lookups keep using it.
        if (AppHelper.isValidMacAddress(mac)) {
            deviceManager.address = mac;
        }
        // The cache is queried with the raw extra even when it failed validation. A null result
        // returns early and leaves the name fields and map image at their layout defaults.
        DeviceInfo deviceInfo = DeviceManager.getCachedDevice(mac);
        if (deviceInfo == null) return;

        // Both the hint and the main name field show the same cached device name.
        binding.tvDeviceNameHint.setText(deviceInfo.getDeviceName());
        binding.tvDeviceName.setText(deviceInfo.getDeviceName());
        // The map marker takes its image from the cached device rather than from the product type
        // used by the banner.
        binding.ivMapDevice.setImageResource(deviceInfo.getImageResId());
    }
}
