package app.adapter;

import androidx.recyclerview.widget.z1_2;

import app.databinding.ItemDeviceScannedBinding;

/**
 * Holder for one scanned-device row built from ItemDeviceScannedBinding.
 */
public final class ScannedDeviceHolder extends z1_2 {
   
   public final ItemDeviceScannedBinding binding;

   public ScannedDeviceHolder(ItemDeviceScannedBinding binding) {
      super(binding.k);
      this.binding = binding;
   }
}
