/*
 * Keeps a connection event listener for a screen. When the view model is cleared, it removes that
 * listener from both the RCSP controller callbacks and the shared DeviceManager listener set.
 */
package app.device.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sleep.DeviceManager;

import app.device.ConnectionEventListener;

public final class RcspEventViewModel extends ViewModel {
   public final ConnectionEventListener listModel = new ConnectionEventListener();
   public MutableLiveData callbackLiveData;

   @Override
   public final void onCleared() {
      listModel.rcspController.removeBTRcspEventCallback(listModel);
      DeviceManager.listeners.remove(listModel);
   }
}
