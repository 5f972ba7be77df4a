package app.adapter;

import androidx.recyclerview.widget.z1_2;

import app.databinding.ItemDeviceBinding;

/**
 * Holder for one saved-device row built from ItemDeviceBinding.
 */
public final class DeviceHolder extends z1_2 {
   
   public final ItemDeviceBinding binding;

   public DeviceHolder(ItemDeviceBinding binding) {
      super(binding.k);
      this.binding = binding;
   }
}
