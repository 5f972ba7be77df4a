/*
 * Owns a DeviceRepository and releases that repository's firmware updater when the view model is
 * cleared.
 */
package app.device.viewmodel;

import androidx.lifecycle.ViewModel;

import common.DeviceRepository;

import app.sleep.FirmwareUpdater;

public final class ResourceViewModel extends ViewModel {
   public final DeviceRepository repository = new DeviceRepository();

   @Override
   public final void onCleared() {
      ((FirmwareUpdater)this.repository.updater).release();
   }
}
