package app.device.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashSet;

import model.DeviceEvents;

import rcsp.DeviceEventHelper;

public final class DeviceEventViewModel extends ViewModel {
   public z_2 eventLiveData;
   public final DeviceEventHelper eventHelper = new DeviceEventHelper();

   /**
    * Stops the monitor, removes the helper from the static DeviceEvents.observers set, empties its
    * listeners and unregisters its RCSP callback.
    */
   @Override
   public final void onCleared() {
      DeviceEventHelper helper = this.eventHelper;
      helper.monitor.stop();
      HashSet observers = DeviceEvents.observers;
      observers.remove(helper);
      helper.listeners.clear();
      helper.monitor.stop();
      observers.remove(helper);
      helper.listeners.clear();
      RCSPController.getInstance().removeBTRcspEventCallback(helper.rcspCallback);
   }
}
