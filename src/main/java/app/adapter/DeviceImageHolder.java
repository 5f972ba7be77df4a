package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.z1_2;

import app.data.PreferenceStore;

/**
 * Holder for one banner page; the binding root must be a ConstraintLayout.
 */
public final class DeviceImageHolder extends z1_2 {
   
   public final PreferenceStore binding;

   public DeviceImageHolder(PreferenceStore binding) {
      super((ConstraintLayout)binding.rootView);
      this.binding = binding;
   }
}
