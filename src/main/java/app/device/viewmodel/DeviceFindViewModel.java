package app.device.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.google.android.material.button.g_2;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.data.DeviceMarker;

import common.CallbackAdapter;
import common.CommonUtils;

import model.LocationHolder;
import model.LocationTracker;

import type.SearchTarget;

public final class DeviceFindViewModel extends ViewModel {
   public z_2 directionLiveData;
   public final z_2 devicesLiveData = new z_2();
   public final DeviceFindListener listener = new DeviceFindListener(this);
   public z_2 locationLiveData;
   public final g_2 searchLock = new g_2(12);
   public z_2 searchResult;

   /**
    * Returns null when info is null or either coordinate is missing, so no marker exists without a
    * location.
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
    * Returns a Pair of Double, latitude first, or null when either string is null or empty.
    * Non-numeric text makes Double.parseDouble throw NumberFormatException, which is not caught
    * here.
    */
   public static Pair parseLocation(DeviceInfo info) {
      if (info == null) {
         return null;
      } else {
         String latitude = info.getLatitude();
         if (!CommonUtils.isNullOrEmpty(info.getLongitude()) && !CommonUtils.isNullOrEmpty(latitude)) {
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
      // LocationHolder.manager is static and shared, so the listener is removed before dispose to
      // stop the tracker holding this cleared view model.
      LocationTracker tracker = LocationHolder.manager;
      tracker.listeners.remove(this.listener);
      tracker.dispose();
   }

   /**
    * Both searches share searchLock and identical arguments. Only the ScanCallback2 type differs,
    * 0 then 1.
    */
   public final void searchDevices(SearchTarget target) {
      ScanCallback2 callback = new ScanCallback2(this, 0);
      g_2 lock = this.searchLock;
      RCSPController controller = RCSPController.getInstance();
      controller.searchDev(controller.getUsingDevice(), target.code, 60, 0, 1, new CallbackAdapter(lock, callback, target, 16));
      callback = new ScanCallback2(this, 1);
      RCSPController secondController = RCSPController.getInstance();
      secondController.searchDev(secondController.getUsingDevice(), target.code, 60, 0, 1, new CallbackAdapter(lock, callback, target, 16));
   }
}
