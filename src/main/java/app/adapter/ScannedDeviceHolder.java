/*
 * Holds a scanned-device item binding for RecyclerView, using its root view as the item view so
 * MixedListAdapter can bind devices into it.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDeviceScannedBinding;

public final class ScannedDeviceHolder extends RecyclerView.ViewHolder {
   
   public final ItemDeviceScannedBinding binding;

   public ScannedDeviceHolder(ItemDeviceScannedBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
