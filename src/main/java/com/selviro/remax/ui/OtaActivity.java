/*
 * Shows a device firmware update screen. setupViews shows the device's current MCU version and
 * checks the product type from the device cache. For types that support OTA, it compares the
 * current version with a fixed available version and enables the upgrade button only when the
 * available one is newer. The activity is the IUpgradeCallback, so upgrade progress, success,
 * cancel and error all update this screen. isUpgrading links those callbacks to onBackPressed, and
 * onDestroy cancels any OTA still running.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import app.device.listeners.OtaClickListener;
import app.device.listeners.OtaUpdateCallback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.base.BaseActivity;

import app.data.AppHelper;
import app.data.DataHolder;
import common.DeviceRepository;
import app.device.viewmodel.ResourceViewModel;

import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.sleep.FirmwareUpdater;

import app.ui.dialog.CommonDialog;

import java.util.HashMap;

import app.model.ProductType;

import databinding.OtaBinding;

public class OtaActivity extends BaseActivity<OtaBinding> implements IUpgradeCallback {
    public static final int DEFAULT_PROGRESS = 0;
    /**
     * One dialog serves both the exit confirmation and the result message. The isAdded checks mean
     * only one of them is shown at a time.
     */
    public final CommonDialog upgradeDialog = new CommonDialog();
    /**
     * True from onStartOTA until onStopOTA, onCancelOTA or onError. While it is true, the back
     * button asks for confirmation instead of closing the screen.
     */
    public boolean isUpgrading;
    public ResourceViewModel otaViewModel;
    /**
     * Stays empty unless the version check below finds a newer version, in which case it holds
     * that version.
     */
    public String latestVersion = "";
    @Override
    public final OtaBinding createBinding() {
        // Each required view is checked in turn, and id names the one currently being checked for
        // the error message.
        View view = getLayoutInflater().inflate(R.layout.activity_ota, null, false);
        int id = R.id.bt_upgrade;
        Button upgradeButton = (Button) ViewBindings.findChildViewById(view, R.id.bt_upgrade);
        if (upgradeButton != null) {
            id = R.id.iv_arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
            if (arrow != null) {
                id = R.id.iv_upgrade;
                // iv_upgrade, iv_warn, title_bar, tv_title and both tip texts are only checked for
                // presence. They are not kept in the binding.
                if (ViewBindings.findChildViewById(view, R.id.iv_upgrade) != null) {
                    id = R.id.iv_warn;
                    if (ViewBindings.findChildViewById(view, R.id.iv_warn) != null) {
                        id = R.id.pb_upgrade_progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_upgrade_progress);
                        if (progressBar != null) {
                            id = R.id.title_bar;
                            if (ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                                id = R.id.tv_progress;
                                TextView progressText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress);
                                if (progressText != null) {
                                    id = R.id.tv_title;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                        id = R.id.tv_upgradable;
                                        TextView upgradableText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_upgradable);
                                        if (upgradableText != null) {
                                            id = R.id.tv_upgrade_tip1;
                                            if (ViewBindings.findChildViewById(view, R.id.tv_upgrade_tip1) != null) {
                                                id = R.id.tv_upgrade_tip2;
                                                if (ViewBindings.findChildViewById(view, R.id.tv_upgrade_tip2) != null) {
                                                    id = R.id.tv_version;
                                                    TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version);
                                                    if (versionText != null) {
                                                        return new OtaBinding((ConstraintLayout) view, upgradeButton, arrow, progressBar,
                                                                progressText, upgradableText, versionText);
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
        // The chained assignment stores the view model in the field and in the local at once.
        ResourceViewModel viewModel = otaViewModel = new DataHolder(this).getViewModel(ResourceViewModel.class);
        binding.versionText.setText(getString(R.string.device_mcu_version, viewModel.repository.getVersion()));
        ResourceViewModel model = otaViewModel;
        OtaUpdateCallback callback = new OtaUpdateCallback(this, 0);
        DeviceRepository repository = model.repository;
        HashMap deviceInfoMap = DeviceManager.deviceCache;
        // A missing cache entry, or a product id that fromProductId does not map, leaves
        // productType null. Either case is treated as having nothing to upgrade.
        DeviceInfo info = DeviceManager.getCachedDevice(DeviceHolderProvider.instance.address);
        ProductType productType;
        if (info == null || (productType = ProductType.fromProductId(info.getProductId())) == null) {
            productType = null;
        }
        // Any product with no known type, or with no OTA support, goes straight to the callback's
        // latest-version path.
        if (productType == null) {
            callback.onLatestVersion();
        } else if (!productType.supportsOta()) {
            callback.onLatestVersion();
        } else {
            String currentVersion = repository.getVersion();
            String availableVersion;
            // The product type with ordinal 5 is compared against 0.0.2, and every other type
            // against 1.0.0.
            if (productType.ordinal() != 5) {
                availableVersion = "1.0.0";
            } else {
                availableVersion = "0.0.2";
            }
            // Integer.parseInt below depends on both strings passing isVersionString. If either
            // fails, the check falls through to the latest-version path.
            if (AppHelper.isVersionString(currentVersion) && AppHelper.isVersionString(availableVersion)) {
                String[] availableParts = availableVersion.split("\\.");
                String[] currentParts = currentVersion.split("\\.");
                // Comparison trace with available 1.0.0 against current 0.9: the parts are [1,0,0]
                // and [0,9], index 0 gives 1 > 0, and result is 1. Against 1.0, the missing third
                // part counts as 0, every part is equal, and result stays 0. Against 1.0.1, index
                // 2 gives 0 < 1, and result is -1.
                int max = Math.max(availableParts.length, currentParts.length);
                // Compare the versions part by part, a missing part counts as 0
                int result = 0;
                for (int index = 0; index < max; index++) {
                    int availablePart = index < availableParts.length ? Integer.parseInt(availableParts[index]) : 0;
                    int currentPart = index < currentParts.length ? Integer.parseInt(currentParts[index]) : 0;
                    if (availablePart < currentPart) {
                        result = -1;
                        break;
                    }
                    if (availablePart > currentPart) {
                        result = 1;
                        break;
                    }
                }
                // Only a strictly newer available version makes the screen upgradable. Equal or
                // older versions reach the call after this block.
                if (result > 0) {
                    OtaActivity activity = this;
                    activity.binding.upgradableText.setText(activity.getString(R.string.device_upgradable_mcu_version, availableVersion));
                    activity.binding.upgradableText.setVisibility(View.VISIBLE);
                    activity.latestVersion = availableVersion;
                    activity.binding.upgradeButton.setEnabled(true);
                    return;
                }
            }
            callback.onLatestVersion();
        }
    }

    @Override
    public final void setupListeners() {
        binding.arrow.setOnClickListener(new OtaClickListener(this, 0));
        binding.upgradeButton.setOnClickListener(new OtaClickListener(this, 1));
    }

    @Override
    public final void setupData() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((FirmwareUpdater) otaViewModel.repository.updater).cancelOTA();
    }

    @Override
    public final void onBackPressed(){
        // During an upgrade, the back button opens a confirmation dialog with a cancel button. Its
        // choice is handled by OtaUpdateCallback. The isAdded check stops repeated presses from
        // showing it twice.
        if (isUpgrading) {
            if (!upgradeDialog.isAdded()) {
                upgradeDialog.title = getString(R.string.upgrade_exit_tip);
                upgradeDialog.message = getString(R.string.exit_confirm);
                upgradeDialog.showCancelButton = true;
                upgradeDialog.callback = new OtaUpdateCallback(this, 2);
                upgradeDialog.show(getSupportFragmentManager(), className);
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onStartOTA() {
        AppHelper.logInfo(className, "onStartOTA");
        // Sets the flag first, so a back press during the upgrade asks for confirmation. The
        // button is disabled so the upgrade cannot be started a second time.
        isUpgrading = true;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressText.setVisibility(View.VISIBLE);
        binding.upgradeButton.setEnabled(false);
        binding.upgradeButton.setText(getString(R.string.upgrading));
        binding.upgradeButton.setBackground(getDrawable(R.drawable.bg_button_disable));
    }

    @Override
    public final void onProgress(int type, float progress) {
        String content = "onProgress type = " + type + " progress = " + progress;
        AppHelper.logInfo(className, content);
        // The progress is truncated, not rounded: 42.7 shows as 42% and sets the bar to 42.
        binding.progressText.setText((int) progress + "%");
        binding.progressBar.setProgress((int) progress);
    }

    @Override
    public final void onStopOTA() {
        AppHelper.logInfo(className, "onStopOTA");
        binding.upgradeButton.getBackground().setTint(getColor(R.color.disable_bg_color));
        binding.upgradeButton.setText(R.string.latest_version);
        binding.progressBar.setVisibility(View.GONE);
        binding.progressText.setVisibility(View.GONE);
        binding.upgradableText.setVisibility(View.GONE);
        // The success message is shown, unless the dialog is already on screen.
        showUpgradeResultDialog(true);
        isUpgrading = false;
    }

    @Override
    public final void onCancelOTA() {
        AppHelper.logInfo(className, "onCancelOTA");
        // After a cancel or an error the button is enabled again, with its upgrade label and
        // background, so the user can retry.
        binding.upgradeButton.setEnabled(true);
        binding.upgradeButton.setText(R.string.upgrade);
        binding.upgradeButton.setBackground(getDrawable(R.drawable.bg_button_upgrade));
        showUpgradeResultDialog(false);
        isUpgrading = false;
    }

    @Override
    public final void onError(BaseError error) {
        String content = "onError = " + error;
        AppHelper.logInfo(className, content);
        binding.upgradeButton.setEnabled(true);
        binding.upgradeButton.setText(R.string.upgrade);
        binding.upgradeButton.setBackground(getDrawable(R.drawable.bg_button_upgrade));
        showUpgradeResultDialog(false);
        isUpgrading = false;
    }

    @Override
    public final void onNeedReconnect(String address, boolean isNewReconnectWay) {
        String content = "onNeedReconnect mac = " + address + " isNewReconnectWay = " + isNewReconnectWay;
        AppHelper.logInfo(className, content);
    }

    /**
     * isSuccess picks the finish or failure message. The dialog has no cancel button, and nothing
     * is shown if the dialog is already on screen, for example while the exit confirmation is
     * open.
     */
    public final void showUpgradeResultDialog(boolean isSuccess) {
        if (!upgradeDialog.isAdded()) {
            upgradeDialog.iconResId = R.drawable.ic_warn_inver;
            upgradeDialog.message = getString(isSuccess ? R.string.upgrade_finish : R.string.upgrade_fail);
            upgradeDialog.showCancelButton = false;
            upgradeDialog.show(getSupportFragmentManager(), className);
        }
    }
}
