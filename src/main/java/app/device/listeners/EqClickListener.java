/*
 * Handles clicks on the EQ screen by mode. Mode 0 closes the screen and mode 1 switches to the
 * preset tab. Any other value switches to the custom tab and, when a preset mode is active,
 * applies CUSTOM1 with the default band frequencies and the custom fragment's current gains.
 */
package app.device.listeners;

import android.view.View;

import app.common.EqDefaults;
import app.eq.CustomEqFragment;
import app.model.EqMode;

import com.selviro.remax.ui.EqActivity;

public final class EqClickListener implements View.OnClickListener {

    private final int mode;
    private final EqActivity activity;
    public EqClickListener(EqActivity activity, int mode) {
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
                activity.showPresetTab();
                break;
            default:
                activity.showCustomTab();
                CustomEqFragment fragment = activity.customFragment;
                // Read after showCustomTab from the custom fragment's view model, so
                // customFragment must already exist at this point.
                EqMode value = fragment.eqViewModel.getEqModeLiveData().getValue();
                // An active CUSTOM1 or CUSTOM2 mode, or a null mode, is kept. Any preset mode is
                // replaced by CUSTOM1 with EqDefaults.BAND_FREQUENCIES.
                if (value == null
                        || value == EqMode.CUSTOM1
                        || value == EqMode.CUSTOM2) {
                    break;
                }
                // Gains come from fragment.getGains(), so the switch keeps whatever gains the
                // custom fragment currently holds and only the mode and frequencies change.
                fragment.eqViewModel.applyEq(EqMode.CUSTOM1, EqDefaults.BAND_FREQUENCIES, fragment.getGains());
                break;

        }
    }
}
