/*
 * Dispatches clicks on the device screen by a case id fixed at construction. Some ids open another
 * screen, some set the noise mode, some send a two-byte command through the view model's
 * controller, and others show the rename or location dialog. Ids 3 to 10 share the activity's
 * lastClickTime, so across all of them at most one action per second is accepted. The rename and
 * location dialogs report to a DevicePageListener, which performs the rename or opens the system
 * location settings.
 */
package app.device.listeners;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.selviro.remax.R;
import com.selviro.remax.ui.AboutUsActivity;
import com.selviro.remax.ui.DeviceActivity;
import com.selviro.remax.ui.DeviceFindActivity;
import com.selviro.remax.ui.EqActivity;
import com.selviro.remax.ui.OtaActivity;
import com.selviro.remax.ui.SleepMonitorActivity;
import com.selviro.remax.ui.WebActivity;
import com.selviro.remax.ui.WhiteNoiseActivity;

import app.data.AppHelper;
import app.databinding.DeviceBinding;
import app.device.DeviceController;
import app.model.NoiseMode;

public final class DeviceClickListener implements View.OnClickListener {

    /**
     * The screen whose view model, dialogs, binding and click time the cases read or change.
     */
    public final DeviceActivity activity;
    /**
     * Chooses the branch in onClick. Ids above 16 and negative ids fall to the default location
     * check.
     */
    public final int caseId;
    
    public DeviceClickListener(DeviceActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                int defaultFlag0;
                defaultFlag0 = DeviceActivity.DEFAULT_FLAG;
                // Ids 0 and 14 both just close the screen.
                activity.finish();
                break;
            case 1:
                int defaultFlag1;
                defaultFlag1 = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                // Ids 1, 11, 13, 15 and 16 only start another activity, with no extras.
                Intent sleepSettingsIntent = new Intent(activity, SleepMonitorActivity.class);
                activity.startActivity(sleepSettingsIntent);
                break;
            case 2:
                int defaultFlag;
                defaultFlag = DeviceActivity.DEFAULT_FLAG;

                activity.getClass();

                Intent policyIntent = new Intent(activity, WebActivity.class);
                policyIntent.putExtra("title", activity.getString(R.string.privacy_policy));
                // The title is the same for both locales. Only the page address in the url extra
                // depends on whether AppHelper reports a Chinese locale.
                if (AppHelper.isChineseLocale(activity)) {
                    policyIntent.putExtra("url", "https://www.vendor.example/list-150-1.html");
                } else {
                    policyIntent.putExtra("url", "https://www.vendor.example/list-152-1.html");
                }
                activity.startActivity(policyIntent);
                break;
            case 3:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                long ancCurrentTime = System.currentTimeMillis();
                // This debounce is shared with ids 4 to 10, and lastClickTime moves forward only
                // when a click is accepted. Example: an accepted tap at 5000 ms blocks a tap on
                // any of these buttons at 5600 ms (600 < 1000), and a tap at 6000 ms passes.
                if (ancCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = ancCurrentTime;
                    // The noise-mode ids go through setVoiceMode, while ids 6 to 10 send raw bytes
                    // through the controller.
                    activity.voiceViewModel.setVoiceMode(NoiseMode.ANC);
                }
                break;
            case 4:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                long offCurrentTime = System.currentTimeMillis();
                if (offCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = offCurrentTime;
                    activity.voiceViewModel.setVoiceMode(NoiseMode.OFF);
                }
                break;
            case 5:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                long passCurrentTime = System.currentTimeMillis();
                if (passCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = passCurrentTime;
                    activity.voiceViewModel.setVoiceMode(NoiseMode.PASS);
                }
                break;
            case 6:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                long settingsCurrentTime = System.currentTimeMillis();
                if (settingsCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = settingsCurrentTime;

                    // The controller is read from the view model at click time. getClass() makes a
                    // null controller fail here rather than inside sendCommand.
                    DeviceController controller = activity.voiceViewModel.controller;
                    controller.getClass();

                    // Ids 6 to 10 send the same first byte and differ only in the second byte, 1
                    // through 5.
                    controller.sendCommand(new byte[]{1, 1});
                }
                break;
            case 7:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;

                activity.getClass();

                long touchCurrentTime = System.currentTimeMillis();
                if (touchCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = touchCurrentTime;

                    DeviceController controller = activity.voiceViewModel.controller;
                    controller.getClass();

                    controller.sendCommand(new byte[]{1, 2});
                }
                break;
            case 8:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                long distanceCurrentTime = System.currentTimeMillis();
                if (distanceCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = distanceCurrentTime;

                    DeviceController controller = activity.voiceViewModel.controller;
                    controller.getClass();

                    controller.sendCommand(new byte[]{1, 3});
                }
                break;
            case 9:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                long longPressCurrentTime = System.currentTimeMillis();
                if (longPressCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = longPressCurrentTime;

                    DeviceController controller = activity.voiceViewModel.controller;
                    controller.getClass();
                    
                    controller.sendCommand(new byte[]{1, 4});
                }
                break;
            case 10:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();
                
                long geminiCurrentTime = System.currentTimeMillis();
                if (geminiCurrentTime - activity.lastClickTime >= 1000) {
                    activity.lastClickTime = geminiCurrentTime;
                    
                    DeviceController controller = activity.voiceViewModel.controller;
                    controller.getClass();

                    controller.sendCommand(new byte[]{1, 5});
                }
                break;
            case 11:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                Intent noiseIntent = new Intent(activity, WhiteNoiseActivity.class);
                activity.startActivity(noiseIntent);
                break;
            case 12:
                // isAdded() stops a second tap from showing the same dialog fragment again while
                // it is still attached.
                if (!activity.renameDialog.isAdded()) {
                    String currentName = ((DeviceBinding) (activity.binding)).tvDeviceNameHint.getText().toString();
                    
                    // The presenter is replaced each time the dialog is shown, so the dialog
                    // reports to a DevicePageListener bound to this activity, whose rename() sends
                    // a name to the device.
                    activity.renameDialog.presenter = new DevicePageListener(activity, 1);
                    // The activity's className serves as the fragment tag.
                    activity.renameDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
            case 13:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(aboutIntent);
                break;
            case 14:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.finish();
                break;
            case 15:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                Intent otaIntent = new Intent(activity, OtaActivity.class);
                activity.startActivity(otaIntent);
                break;
            case 16:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                Intent eqIntent = new Intent(activity, EqActivity.class);
                activity.startActivity(eqIntent);
                break;
            default:
                defaultFlag = DeviceActivity.DEFAULT_FLAG;
                
                activity.getClass();

                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                
                // Only the GPS provider is checked. The finder opens when it is enabled, and
                // otherwise a prompt asks the user to turn location on.
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                
                if (!gpsEnabled) {
                    if (!activity.commonDialog.isAdded()) {
                        // Every field is set again here because DeviceDataCallback case 0 fills
                        // the same dialog instance and turns its cancel button off. Here the
                        // dialog gets no icon, a cancel button, and a DevicePageListener whose
                        // onConfirm opens the location source settings.
                        activity.commonDialog.iconResId = 0;
                        activity.commonDialog.showCancelButton = true;
                        activity.commonDialog.title = activity.getString(R.string.location_disable);
                        activity.commonDialog.message = activity.getString(R.string.location_open_tip);
                        activity.commonDialog.callback = new DevicePageListener(activity, 2);
                        
                        activity.commonDialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                } else {
                    Intent findIntent = new Intent(activity, DeviceFindActivity.class);
                    // Passes find type 1 to the finder screen under DEVICE_FIND_TYPE_KEY.
                    findIntent.putExtra("DEVICE_FIND_TYPE_KEY", 1);
                    activity.startActivity(findIntent);
                }
                break;
        }
    }
}
