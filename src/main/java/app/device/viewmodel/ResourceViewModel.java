package app.device.viewmodel;

import androidx.lifecycle.ViewModel;

import common.ReleaseHolder;

import app.sleep.FirmwareUpdater;

public final class ResourceViewModel extends ViewModel {
   public final ReleaseHolder releasable = new ReleaseHolder(9);

   /**
    * Releases the FirmwareUpdater held by releasable when the view model is cleared.
    */
   @Override
   public final void onCleared() {
      ((FirmwareUpdater)this.releasable.content).release();
   }
}
