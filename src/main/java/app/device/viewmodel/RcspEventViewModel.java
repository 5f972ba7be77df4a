package app.device.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import app.sleep.DeviceManager;

import rcsp.RcspConfigCallback;

public final class RcspEventViewModel extends ViewModel {
   public final RcspConfigCallback configCallback = new RcspConfigCallback();
   public z_2 configLiveData;

   /**
    * Detaches the callback from both the controller and the static DeviceManager.callbacks, so
    * neither keeps it after clearing.
    */
   @Override
   public final void onCleared() {
      RcspConfigCallback callback = this.configCallback;
      callback.controller.removeBTRcspEventCallback(callback);
      DeviceManager.callbacks.remove(callback);
   }
}
