package app.device.viewmodel;

import android.util.Pair;

import androidx.lifecycle.z_2;

import com.baidu.location.BDLocation;

import common.CommonUtils;

import model.LocationDirectionListener;

/**
 * Forwards direction and location updates into the view model's LiveData. An update is dropped
 * while its field is null.
 */
public final class DeviceFindListener extends LocationDirectionListener {
   public final DeviceFindViewModel viewModel;

   @Override
   public final void onDirectChange(float direction) {
      CommonUtils.logInfo("DeviceFindViewModel", "onDirectChange = " + direction);
      z_2 liveData = this.viewModel.directionLiveData;
      if (liveData != null) {
         liveData.i(direction);
      }

   }

   @Override
   public final void onLocationChanged(BDLocation location) {
      z_2 liveData = this.viewModel.locationLiveData;
      if (liveData != null) {
         // Latitude goes first and longitude second, the same order parseLocation uses.
         liveData.i(new Pair(location.getLatitude(), location.getLongitude()));
      }

   }

   public DeviceFindListener(DeviceFindViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
