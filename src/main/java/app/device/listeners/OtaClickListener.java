/*
 * Handles clicks on the firmware update screen: mode 0 closes it and any other mode asks for
 * confirmation before upgrading. The confirmation message includes latestVersion. Its
 * OtaUpdateCallback in mode 1 starts the update when the user confirms.
 */
package app.device.listeners;

import android.view.View;

import app.ui.dialog.CommonDialog;

import com.selviro.remax.R;
import com.selviro.remax.ui.OtaActivity;

public final class OtaClickListener implements View.OnClickListener {

    private final int mode;
    private final OtaActivity activity;
    public OtaClickListener(OtaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                String latestVersion = activity.latestVersion;
                CommonDialog upgradeDialog = activity.upgradeDialog;
                // Configuration and show are skipped while the dialog is already attached.
                if (!upgradeDialog.isAdded()) {
                    upgradeDialog.iconResId = R.drawable.ic_warn_inver;
                    upgradeDialog.message = activity.getString(R.string.upgrade_confirm, latestVersion);
                    // The cancel button lets the user back out, and OtaUpdateCallback.onCancel
                    // does nothing.
                    upgradeDialog.showCancelButton = true;
                    upgradeDialog.callback = new OtaUpdateCallback(activity, 1);
                    upgradeDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;

        }
    }
}
