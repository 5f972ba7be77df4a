/*
 * Turns a switch on the device screen into a device action. Case 0 maps the switch state to a
 * noise mode on the activity's voice view model, and any other case id opens or closes sleep mode
 * through the shared command sender. Both paths act only on user presses and read the activity's
 * voice view model, so the activity must build that model before any switch changes.
 */
package app.device.listeners;

import android.widget.CompoundButton;

import com.selviro.remax.data.RcspSleepCommand;
import com.selviro.remax.ui.DeviceActivity;

import app.device.viewmodel.VoiceViewModel;
import app.model.NoiseMode;
import app.sleep.ConstantHolder;

/**
 * Checked-change listener for the device screen switches, chosen by case id.
 */
public final class DeviceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final DeviceActivity activity;
    public final int caseId;

    public DeviceCheckedListener(DeviceActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only id 0 is matched. Every other id, not just 1, takes the sleep-mode branch.
        switch (this.caseId) {
            case 0:
                int defaultFlag0;
                defaultFlag0 = DeviceActivity.DEFAULT_FLAG;
                
                // getClass() here only makes a null activity throw a NullPointerException at this
                // point. Its result is dropped.
                activity.getClass();
                
                // isPressed() is false when code calls setChecked(), so refreshing the switch from
                // device state does not send the mode back to the device.
                if (buttonView.isPressed()) {
                    NoiseMode noiseMode;
                    
                    // Checked selects ANC and unchecked selects OFF. PASS is never chosen from
                    // this switch.
                    if (isChecked) {
                        noiseMode = NoiseMode.ANC;
                    } else {
                        noiseMode = NoiseMode.OFF;
                    }

                    activity.voiceViewModel.setVoiceMode(noiseMode);
                }
                break;
            default:
                int defaultFlag1;
                defaultFlag1 = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                if (buttonView.isPressed()) {
                    if (isChecked) {
                        VoiceViewModel viewModel = activity.voiceViewModel;
                        viewModel.getClass();
                        long currentTimeMillis = System.currentTimeMillis();

                        viewModel.controller.getClass();

                        // The sleep command goes out through ConstantHolder.defaultInstance, and
                        // controller is only null-checked before it. Opening sends the current
                        // time; closing sends none.
                        ConstantHolder.defaultInstance.sendCommand(RcspSleepCommand.openSleepMode(currentTimeMillis));
                    } else {
                        VoiceViewModel viewModel2 = activity.voiceViewModel;
                        viewModel2.controller.getClass();

                        ConstantHolder.defaultInstance.sendCommand(RcspSleepCommand.closeSleepMode());
                    }
                }
                break;
        }
    }
}
