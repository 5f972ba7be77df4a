/*
 * Handles clicks on the noise-play screen: mode 0 closes it and any other mode opens the time
 * picker dialog.
 */
package app.device.listeners;

import android.view.View;

import app.ui.dialog.TimePickerDialog;

import com.selviro.remax.ui.NoisePlayActivity;

public final class NoisePlayClickListener implements View.OnClickListener {

    private final int mode;
    private final NoisePlayActivity activity;
    public NoisePlayClickListener(NoisePlayActivity activity, int mode) {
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
                TimePickerDialog timeDialog = activity.timePickerDialog;
                // Skipped while the dialog is attached. Otherwise the activity is set as its
                // callback each time before showing.
                if (!timeDialog.isAdded()) {
                    timeDialog.callback = activity;
                    timeDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;

        }
    }
}
