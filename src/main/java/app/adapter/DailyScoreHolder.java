/*
 * Holds a daily-score item binding for RecyclerView, passing the binding's root view up as the
 * item view and keeping the binding for each bind.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDailyScoreBinding;

public final class DailyScoreHolder extends RecyclerView.ViewHolder {
   
   public final ItemDailyScoreBinding binding;

   public DailyScoreHolder(ItemDailyScoreBinding binding) {
      super(binding.rootView);
      this.binding = binding;
   }
}
