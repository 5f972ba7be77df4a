/*
 * Holds a saved-device item binding for RecyclerView, using its root view as the item view so
 * DeviceListAdapter can bind devices into it.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDeviceBinding;

public final class DeviceHolder extends RecyclerView.ViewHolder {
   
   public final ItemDeviceBinding binding;

   public DeviceHolder(ItemDeviceBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
