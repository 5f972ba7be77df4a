/*
 * Serves the device screen in three roles: a banner page listener that stores the chosen device
 * image, the rename action for the rename dialog, and the confirm callback of the location prompt,
 * which opens the system location settings. The image and rename roles both act on the device in
 * use, the first through DeviceHolderProvider and the second through RCSPController.
 */
package app.device.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.constant.AttrAndFunCode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.youth.banner.listener.OnPageChangeListener;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.ui.DeviceActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.data.AppHelper;
import app.data.PreferenceStore;
import app.model.ProductType;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.ui.dialog.CommonDialogCallback;

public final class DevicePageListener implements OnPageChangeListener, CommonDialogCallback {

    public final DeviceActivity activity;
    
    public DevicePageListener(DeviceActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.voiceViewModel.getClass();

        DeviceManager deviceManager = DeviceHolderProvider.instance;
        DeviceInfo deviceInfo = deviceManager.getCurrentDevice();

        // With no current device, nothing is saved or changed.
        if (deviceInfo != null) {
            AppHelper.logInfo("DeviceViewModel", "setDeviceImageIndex = " + position);

            PreferenceStore store = PreferenceStore.getInstance();
            // The index is kept per device under a key built from the device's MAC address.
            // apply() writes it asynchronously.
            String key = AppHelper.getDeviceImageKey(deviceInfo.getMac());

            ((SharedPreferences.Editor) store.editor).putInt(key, position);
            ((SharedPreferences.Editor) store.editor).apply();

            ProductType productType = ProductType.fromProductId(deviceInfo.getProductId());
            if (productType != null) {
                // The product type maps the page index to an image resource on the current
                // DeviceInfo. If the product id has no type, the index is still saved but the
                // image stays unchanged.
                int imgeResId = productType.getImageResId(position);
                deviceInfo.setImageResId(imgeResId);
            }
        }
    }

    /**
     * Sends the new name to the device in use; the result goes to DeviceDataCallback case 0.
     */
    public final void rename(String name) {
        RCSPController controller = RCSPController.getInstance();
        // The name is sent as UTF-8 bytes under the device-name attribute. Both callbacks build a
        // DeviceDataCallback with case 0, passing this listener and the name, so the screen can
        // show the new name on success.
        controller.modifyDeviceSettingsInfo(controller.getUsingDevice(), AttrAndFunCode.ADV_TYPE_DEVICE_NAME,
                name.getBytes(StandardCharsets.UTF_8), new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Integer result) {
                        new DeviceDataCallback(0, DevicePageListener.this, name).accept(true);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        AppHelper.logError("DeviceViewModel", "rename onError " + error);
                        new DeviceDataCallback(0, DevicePageListener.this, name).accept(false);
                    }
                });
    }

    @Override
    public final void onConfirm() {
        // Confirm action of the location-disabled prompt. Cancel does nothing.
        Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");

        activity.startActivity(settingsIntent);
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
}
