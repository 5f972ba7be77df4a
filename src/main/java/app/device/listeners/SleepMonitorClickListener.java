package app.device.listeners;

import android.view.View;

import com.selviro.remax.ui.SleepMonitorActivity;

/**
 * Mode 0 closes the screen, 1 toggles the detail panel, 2 calls shiftMonth(false), and any other
 * value calls shiftMonth(true).
 */
public final class SleepMonitorClickListener implements View.OnClickListener {

    /**
     * Final and set once in the constructor, so an instance keeps the same action for its whole
     * life.
     */
    private final int mode;
    private final SleepMonitorActivity activity;
    public SleepMonitorClickListener(SleepMonitorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Decided by clCalendar's current visibility. VISIBLE becomes INVISIBLE with the
                // arrow at 0 degrees, and anything else, including GONE, becomes VISIBLE with the
                // arrow turned 90 degrees.
                if (activity.binding.clCalendar.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the panel's space reserved while it is
                    // hidden.
                    activity.binding.clCalendar.setVisibility(View.INVISIBLE);
                    activity.binding.ivArrowSmall.setRotation(0);
                } else {
                    activity.binding.clCalendar.setVisibility(View.VISIBLE);
                    activity.binding.ivArrowSmall.setRotation(90f);
                }
                break;
            case 2:
                activity.viewModel.shiftMonth(false);
                break;
            default:
                activity.viewModel.shiftMonth(true);
                break;

        }
    }
}
