package app.adapter;

import androidx.recyclerview.widget.z1_2;

import app.databinding.ItemDailyScoreBinding;

/**
 * Holder for one daily-score row built from ItemDailyScoreBinding.
 */
public final class DailyScoreHolder extends z1_2 {
   
   public final ItemDailyScoreBinding binding;

   public DailyScoreHolder(ItemDailyScoreBinding binding) {
      super(binding.rootView);
      this.binding = binding;
   }
}
