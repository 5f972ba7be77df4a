/*
 * Holds the state of the device finding screen. Direction and location updates arrive through its
 * DeviceFindListener, and searchDevices starts device searches through the RCSP controller. Static
 * helpers turn a DeviceInfo's string coordinates into a number pair or a map marker. Clearing the
 * view model unregisters the listener from the shared tracker, stops location tracking and
 * releases the search model.
 */
package app.device.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.AppCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.data.DeviceMarker;

import common.CallbackAdapter;
import app.data.AppHelper;

import app.sleep.LocationHolder;
import app.sleep.LocationManager2;

import app.model.FindState;
import com.selviro.remax.data.DeviceFindInfo;

public final class DeviceFindViewModel extends ViewModel {
   public MutableLiveData<Float> directionLiveData;
   public final MutableLiveData<DeviceInfo> devicesLiveData = new MutableLiveData<>();
   public final DeviceFindListener listener = new DeviceFindListener(this);
   public MutableLiveData<Pair<Double, Double>> locationLiveData;
   public final AppCallback searchLock = new AppCallback(12);
   public MutableLiveData<DeviceFindInfo> searchResult;
   public final DeviceSearchModel searchModel = new DeviceSearchModel();

   /**
    * Returns null when info is null or lacks either coordinate, so callers get either a complete
    * marker or none.
    */
   public static DeviceMarker toDeviceMarker(DeviceInfo info) {
      if (info == null) {
         return null;
      } else {
         DeviceMarker marker = new DeviceMarker();
         Pair location = parseLocation(info);
         if (location == null) {
            return null;
         } else {
            marker.setDeviceName(info.getDeviceName());
            marker.setLatitude((Double)location.first);
            marker.setLongitude((Double)location.second);
            marker.setImageResId(info.getImageResId());
            marker.setMac(info.getMac());
            return marker;
         }
      }
   }

   /**
    * Both strings must be non-empty. Text that is not a number makes Double.parseDouble throw
    * NumberFormatException rather than return null. For example, "22.5" and "114.1" give the pair
    * (22.5, 114.1).
    */
   public static Pair parseLocation(DeviceInfo info) {
      if (info == null) {
         return null;
      } else {
         String latitude = info.getLatitude();
         if (!AppHelper.isNullOrEmpty(info.getLongitude()) && !AppHelper.isNullOrEmpty(latitude)) {
            double latitudeValue = Double.parseDouble(latitude);
            double longitudeValue = Double.parseDouble(info.getLongitude());
            return new Pair(latitudeValue, longitudeValue);
         } else {
            return null;
         }
      }
   }

   @Override
   public final void onCleared() {
      LocationManager2 tracker = LocationHolder.instance;
      tracker.listeners.remove(this.listener);
      tracker.stopLocation();
      searchModel.release();
   }

   /**
    * Starts two searches on the device in use with the same target code. The first reports to a
    * callback of type 0 and the second to one of type 1, and both share searchLock.
    */
   public final void searchDevices(FindState target) {
      ScanCallback2 callback = new ScanCallback2(this, 0);
      AppCallback lock = this.searchLock;
      RCSPController controller = RCSPController.getInstance();
      controller.searchDev(controller.getUsingDevice(), target.code, 60, 0, 1, new CallbackAdapter(lock, callback, target, 16));
      callback = new ScanCallback2(this, 1);
      RCSPController secondController = RCSPController.getInstance();
      secondController.searchDev(secondController.getUsingDevice(), target.code, 60, 0, 1, new CallbackAdapter(lock, callback, target, 16));
   }
}
