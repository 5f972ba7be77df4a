package app.device.listeners;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.z_2;

import app.device.viewmodel.DeviceFindViewModel;
import app.sleep.LocationHelper;
import app.ui.dialog.ChooseMapDialog;

import com.selviro.remax.ui.DeviceFindActivity;

/**
 * Mode is fixed at construction: 0 closes the screen, 1 recenters on the user's position, and any
 * other value offers the device location in the map chooser.
 */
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
                // locationLiveData is created when still null, so the read below cannot
                // dereference a null field.
                if (activity.viewModel.locationLiveData == null)
                    activity.viewModel.locationLiveData = new z_2<>();
                Pair<Double, Double> myLocation = activity.viewModel.locationLiveData.d();
                if (myLocation != null) {
                    activity.moveToLocation(myLocation.first, myLocation.second);
                }
                // Location updates are started even when no position is known yet.
                LocationHelper.INSTANCE.start(activity.viewModel.locationListener);
                break;
            default:
                Pair<Double, Double> pair = DeviceFindViewModel.parseLocation(activity.viewModel.devicesLiveData.d());
                if (pair != null) {
                    double latitude = pair.first;
                    double longitude = pair.second;
                    ChooseMapDialog progressDialog = activity.progressDialog;
                    // The dialog is skipped when it is already added or when the screen is not
                    // resumed.
                    if (!progressDialog.isAdded() && this.activity.resumed) {
                        progressDialog.latitude = latitude;
                        progressDialog.longitude = longitude;
                        progressDialog.h(activity.k(), activity.className);
                    }
                }
                break;

        }
    }
}
