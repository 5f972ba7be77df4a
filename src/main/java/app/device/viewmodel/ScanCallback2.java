/*
 * Pairs a DeviceFindViewModel with a type code; searchDevices creates one with type 0 and one with
 * type 1.
 */
package app.device.viewmodel;

import rcsp.SearchListener;

public final class ScanCallback2 implements SearchListener {
   public final DeviceFindViewModel viewModel;
   public final int type;

   public ScanCallback2(DeviceFindViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }
}
