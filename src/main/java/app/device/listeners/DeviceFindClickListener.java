/*
 * Handles clicks on the device-find screen, chosen by mode. Mode 0 closes the screen. Mode 1
 * recentres the map on the user's last known location and registers the view model's listener for
 * location updates. Any other value offers the device's parsed location to the map-choice dialog.
 */
package app.device.listeners;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.device.viewmodel.DeviceFindViewModel;
import app.sleep.LocationHolder;
import app.ui.dialog.ChooseMapDialog;

import com.selviro.remax.ui.DeviceFindActivity;

public final class DeviceFindClickListener implements View.OnClickListener {

    private final int mode;
    private final DeviceFindActivity activity;

    public DeviceFindClickListener(DeviceFindActivity activity, int mode) {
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
                // locationLiveData is created lazily so getValue below never dereferences null. A
                // fresh one has no value, so the map does not move on that tap.
                if (activity.viewModel.locationLiveData == null)
                    activity.viewModel.locationLiveData = new MutableLiveData<>();
                Pair<Double, Double> myLocation = activity.viewModel.locationLiveData.getValue();
                if (myLocation != null) {
                    activity.moveToLocation(myLocation.first, myLocation.second);
                }
                // Registration happens whether or not a location was already known.
                LocationHolder.instance.addListener(activity.viewModel.listener);
                break;
            default:
                Pair<Double, Double> pair = DeviceFindViewModel.parseLocation(activity.viewModel.devicesLiveData.getValue());
                if (pair != null) {
                    double latitude = pair.first;
                    double longitude = pair.second;
                    ChooseMapDialog progressDialog = activity.chooseMapDialog;
                    // Shows the dialog only while the activity is resumed and the dialog is not
                    // attached. With a null parsed location the tap does nothing.
                    if (!progressDialog.isAdded() && this.activity.resumed) {
                        progressDialog.latitude = latitude;
                        progressDialog.longitude = longitude;
                        progressDialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                }
                break;

        }
    }
}
