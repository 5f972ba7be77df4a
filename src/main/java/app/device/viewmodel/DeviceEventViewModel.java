/*
 * Tears down the device scan helper when the view model is cleared. The scan stops, the helper
 * leaves the shared scan listener set, its found devices are dropped, and its event callback is
 * removed from the RCSP controller.
 */
package app.device.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashSet;

import app.device.DeviceScanModel;
import app.sleep.BluetoothManager;

public final class DeviceEventViewModel extends ViewModel {
   public MutableLiveData deviceLiveData;
   public final DeviceScanModel scanModel = new DeviceScanModel();

   @Override
   public final void onCleared() {
      DeviceScanModel helper = this.scanModel;
      helper.adapterHolder.stopLeScan();
      HashSet observers = BluetoothManager.scanListeners;
      observers.remove(helper);
      helper.scannedDevices.clear();
      helper.adapterHolder.stopLeScan();
      observers.remove(helper);
      helper.scannedDevices.clear();
      RCSPController.getInstance().removeBTRcspEventCallback(helper.eventCallback);
   }
}
