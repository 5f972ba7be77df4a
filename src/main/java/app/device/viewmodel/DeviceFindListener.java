/*
 * Receives compass direction and map location updates and forwards them into the live data fields
 * of the DeviceFindViewModel it was built with. Each update is dropped while the matching field is
 * still null, and setValue means updates must arrive on the main thread.
 */
package app.device.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.baidu.location.BDLocation;

import app.data.AppHelper;

import app.sleep.LocationListener;

public final class DeviceFindListener extends LocationListener {
   public final DeviceFindViewModel viewModel;

   @Override
   public final void onDirectChange(float direction) {
      AppHelper.logInfo("DeviceFindViewModel", "onDirectChange = " + direction);
      MutableLiveData<Float> liveData = this.viewModel.directionLiveData;
      if (liveData != null) {
         liveData.setValue(direction);
      }

   }

   @Override
   public final void onLocationChanged(BDLocation location) {
      MutableLiveData<Pair<Double, Double>> liveData = this.viewModel.locationLiveData;
      if (liveData != null) {
         // Latitude goes first and longitude second, the same order parseLocation uses.
         liveData.setValue(new Pair<>(location.getLatitude(), location.getLongitude()));
      }

   }

   public DeviceFindListener(DeviceFindViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
