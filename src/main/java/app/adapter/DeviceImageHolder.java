/*
 * Holds the PreferenceStore built for a banner page, casting its root to ConstraintLayout to give
 * RecyclerView the item view.
 */
package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PreferenceStore;

public final class DeviceImageHolder extends RecyclerView.ViewHolder {
   
   public final PreferenceStore binding;

   public DeviceImageHolder(PreferenceStore binding) {
      super((ConstraintLayout)binding.getRoot());
      this.binding = binding;
   }
}
