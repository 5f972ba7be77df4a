/*
 * Confirm handler for the firmware update dialogs. Mode 1 starts the update through the view
 * model's repository updater, and any other mode closes the screen. Cancel does nothing.
 * onLatestVersion marks the screen as up to date by hiding the hint and disabling the upgrade
 * button.
 */
package app.device.listeners;

import android.view.View;

import app.sleep.FirmwareUpdater;
import app.ui.dialog.CommonDialogCallback;

import com.selviro.remax.R;
import com.selviro.remax.ui.OtaActivity;

public final class OtaUpdateCallback implements CommonDialogCallback {

    private final int mode;
    private final OtaActivity activity;

    public OtaUpdateCallback(OtaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        switch (mode) {
            // Listed first, but runs for every mode except 1.
            default:
                activity.finish();
                break;
            case 1:
                ((FirmwareUpdater) activity.otaViewModel.repository.updater).startOTA(activity);
                break;
        }
    }

    @Override
    public final void onCancel() {
    }

    public final void onLatestVersion() {
        activity.binding.upgradableText.setVisibility(View.INVISIBLE);
        activity.binding.upgradeButton.setText(R.string.latest_version);
        activity.binding.upgradeButton.setEnabled(false);
    }
}
