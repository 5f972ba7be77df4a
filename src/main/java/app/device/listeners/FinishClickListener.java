/*
 * Closes the object it was built with when clicked: an activity through finish() for ids 0 to 3,
 * or a dialog through dismiss() for any other id.
 */
package app.device.listeners;

import android.app.Activity;
import android.view.View;

import com.selviro.remax.ui.AboutUsActivity;
import com.selviro.remax.ui.DeviceScanActivity;
import com.selviro.remax.ui.WebActivity;
import com.selviro.remax.ui.WhiteNoiseActivity;

import app.ui.dialog.RenameDialog;
import app.ui.dialog.TimePickerDialog;

/**
 * Click listener that closes an activity or dismisses a dialog, chosen by case id.
 */
public final class FinishClickListener implements View.OnClickListener {

    public final Object target;
    public final int caseId;

    /**
     * Unlike the device listeners, the case number comes first here and the target second.
     */
    public FinishClickListener(int caseNo, Object target) {
        this.caseId = caseNo;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The target must have the type its id expects, or the cast throws ClassCastException.
        // Every id above 4, and any negative id, is treated as a TimePickerDialog.
        switch (caseId) {
            case 0:
                Activity aboutActivity = (AboutUsActivity) target;
                aboutActivity.finish();
                break;
            case 1:
                Activity scanActivity = (DeviceScanActivity) target;
                scanActivity.finish();
                break;
            case 2:
                Activity webActivity = (WebActivity) target;
                webActivity.finish();
                break;
            case 3:
                Activity noiseActivity = (WhiteNoiseActivity) target;
                noiseActivity.finish();
                break;
            case 4:
                RenameDialog renameDialog = (RenameDialog) target;
                // Both dialogs close through dismiss(). The clicked view is never used.
                renameDialog.dismiss();
                break;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) target;
                timePickerDialog.dismiss();
                break;
        }
    }
}
