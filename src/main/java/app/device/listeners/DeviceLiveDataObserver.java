/*
 * Updates the device screen from four LiveData streams, one per case id: battery levels,
 * connection state, noise mode and a selected level index. Each case casts the emitted value to
 * its own type, so the observer must be registered with the id that matches its stream. The
 * noise-mode case also reads the current device from DeviceHolderProvider, and the product type
 * decides which panels and button shapes it uses.
 */
package app.device.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.remax.R;
import com.selviro.remax.data.BatteryInfo;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.DeviceActivity;

import java.util.HashMap;

import app.model.DeviceTypeA;
import app.model.DeviceTypeB;
import app.model.NoiseMode;
import app.model.ProductType;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;

public final class DeviceLiveDataObserver implements Observer {

    /**
     * The screen whose binding and voice view model the cases update.
     */
    public final DeviceActivity activity;
    public final int caseId;

    public DeviceLiveDataObserver(DeviceActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.caseId) {
            case 0:
                BatteryInfo batteryInfo = (BatteryInfo) data;
                int defaultFlag0 = DeviceActivity.DEFAULT_FLAG;
                activity.getClass();

                int leftBattery = batteryInfo.getLeftBattery();
                // A value outside 0 to 100 leaves the label as it was, so an out-of-range reading
                // does not replace the last valid percentage. Each side is checked on its own.
                if (leftBattery <= 100 && leftBattery >= 0) {
                    activity.binding.tvLeftBattery.setText(leftBattery + "%");
                }

                int rightBattery = batteryInfo.getRightBattery();
                if (rightBattery <= 100 && rightBattery >= 0) {
                    activity.binding.tvRightBattery.setText(rightBattery + "%");
                }
                break;
            case 1:
                Boolean isConnected = (Boolean) data;
                int defaultFlag1 = DeviceActivity.DEFAULT_FLAG;

                // A false value finishes the screen right after the label is set, so losing the
                // connection closes the screen.
                activity.binding.tvDeviceState.setText(isConnected ? R.string.connected : R.string.disconnected);

                if (!isConnected) {
                    activity.finish();
                }

                break;
            case 2:
                NoiseMode noiseMode = (NoiseMode) data;
                int defaultFlag2 = DeviceActivity.DEFAULT_FLAG;
                DeviceActivity deviceActivity = this.activity;

                // All three mode buttons are cleared first, so only the branch below leaves one of
                // them highlighted.
                deviceActivity.binding.llAncOn.setBackground(null);
                deviceActivity.binding.llAncOff.setBackground(null);
                deviceActivity.binding.llPass.setBackground(null);
                
                View anc_card = deviceActivity.binding.llAncLevel;

                deviceActivity.voiceViewModel.getClass();
                HashMap devices = DeviceManager.deviceCache;
                DeviceManager deviceManager = DeviceHolderProvider.instance;
                int visibility;

                DeviceInfo currentDevice = deviceManager.getCurrentDevice();
                boolean isVoiceComponent;

                // The ANC level panel is visible (0) only for a DeviceTypeB product in ANC mode.
                // No current device, or a product id with no type, hides it (8).
                if ((currentDevice != null ? ProductType.fromProductId(currentDevice.getProductId()) : null) instanceof DeviceTypeB && noiseMode == NoiseMode.ANC) {
                    isVoiceComponent = true;
                } else {
                    isVoiceComponent = false;
                }

                if (isVoiceComponent) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                anc_card.setVisibility(visibility);

                // Branches by ordinal. Ordinal 0 highlights llAncOff, 1 highlights llAncOn with
                // the left-edge shape, 2 highlights llPass with the right-edge shape, and any
                // other ordinal leaves all three cleared.
                int ordinal1 = noiseMode.ordinal();
                if (ordinal1 != 0) {
                    if (ordinal1 != 1) {
                        if (ordinal1 == 2) {
                            activity.binding.llPass.setBackground(activity.getDrawable(R.drawable.bg_button_right));
                        }
                    } else {
                        activity.binding.llAncOn.setBackground(activity.getDrawable(R.drawable.bg_button_left));
                    }
                } else {
                    boolean isTypeA;
                    
                    activity.voiceViewModel.getClass();
                    DeviceInfo deviceInfo = deviceManager.getCurrentDevice();
                    if (deviceInfo != null) {
                        ProductType productType = ProductType.fromProductId(deviceInfo.getProductId());
                        isTypeA = productType != null ? productType instanceof DeviceTypeA : false;
                    } else {
                        isTypeA = false;
                    }

                    // DeviceTypeA products give llAncOff the small shape. Every other product, or
                    // no current device, gives it the right-edge shape.
                    if (isTypeA) {
                        activity.binding.llAncOff.setBackground(activity.getDrawable(R.drawable.bg_button_small));
                    } else {
                        activity.binding.llAncOff.setBackground(activity.getDrawable(R.drawable.bg_button_right));
                    }
                }
                break;
            default:
                int imageIndex = ((Integer) data).intValue();
                int defaultFlag3 = DeviceActivity.DEFAULT_FLAG;
                DeviceActivity deviceActivity2 = this.activity;

                // All five level labels are cleared first. An index from 1 to 5 then selects one
                // label, and any other index leaves none selected.
                deviceActivity2.binding.tvMild.setBackground(null);
                deviceActivity2.binding.tvMildToModerate.setBackground(null);
                deviceActivity2.binding.tvModerate.setBackground(null);
                deviceActivity2.binding.tvModeratelySevere.setBackground(null);
                deviceActivity2.binding.tvSevere.setBackground(null);

                if (imageIndex == 1) {
                    deviceActivity2.binding.tvMild.setBackground(deviceActivity2.getDrawable(R.drawable.bg_card_selsected));
                } else if (imageIndex == 2) {
                    deviceActivity2.binding.tvMildToModerate.setBackground(deviceActivity2.getDrawable(R.drawable.bg_card_selsected));
                } else if (imageIndex == 3) {
                    deviceActivity2.binding.tvModerate.setBackground(deviceActivity2.getDrawable(R.drawable.bg_card_selsected));
                } else if (imageIndex == 4) {
                    deviceActivity2.binding.tvModeratelySevere.setBackground(deviceActivity2.getDrawable(R.drawable.bg_card_selsected));
                } else if (imageIndex == 5) {
                    deviceActivity2.binding.tvSevere.setBackground(deviceActivity2.getDrawable(R.drawable.bg_card_selsected));
                }
                break;
        }
    }
}
