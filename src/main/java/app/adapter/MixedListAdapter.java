/*
 * Backs one of two kinds of list, chosen by the constructor's type. Type 0 shows scanned devices
 * through the item_device_scanned data-binding layout; any other type shows daily scores through
 * item_daily_score. The same type picks the DiffUtil rules, and onCreateViewHolder and
 * onBindViewHolder both switch on it, so every item given to one instance must be of that type's
 * kind. Each bind attaches a new AppClickListener that carries the bound item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.remax.R;
import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.data.ScoreListItem;
import com.selviro.remax.ui.customview.SmallProgress;

import app.databinding.ItemDailyScoreBinding;
import app.databinding.ItemDeviceScannedBinding;
import app.databinding.ItemDeviceScannedBindingImpl;
import androidx.viewbinding.ViewBindings;

public final class MixedListAdapter extends ListAdapter {
   
   /**
    * Fixed at construction; onCreateViewHolder uses this in place of RecyclerView's own viewType
    * argument.
    */
   public final int viewType;
   public Observer callback;
   /** Type 1: gets the enabled day a user taps. */
   public Observer<Object> onDateSelectListener;

   public MixedListAdapter(int type) {
      // Type 1 gets DeviceDiffCallback(2), where score items never match. Every other type gets
      // DeviceDiffCallback(1), which matches devices by MAC and compares only connection state.
      super((int)type != 1 ? new DeviceDiffCallback(1) : new DeviceDiffCallback(2));
      this.viewType = type;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
      switch (this.viewType) {
         case 0: {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemDeviceScannedBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_device_scanned, parent, false);
            return new ScannedDeviceHolder(binding);
         }
         default: {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_score, parent, false);
            // missingId follows the lookups so the exception names the first view not found. It
            // starts as pb_score and switches to tv_tag once the progress bar is found, so a
            // layout with pb_score but no tv_tag reports tv_tag.
            int missingId = R.id.pb_score;
            SmallProgress progress = (SmallProgress) ViewBindings.findChildViewById(itemView, R.id.pb_score);
            if (progress != null) {
               missingId = R.id.tv_tag;
               TextView tagView = (TextView)ViewBindings.findChildViewById(itemView, R.id.tv_tag);
               if (tagView != null) {
                  ItemDailyScoreBinding binding = new ItemDailyScoreBinding((ConstraintLayout)itemView, progress, tagView, 0);
                  return new DailyScoreHolder(binding);
               }
            }

            StringBuilder sb = new StringBuilder("Missing required view with ID: ");
            sb.append(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(sb.toString());
         }
      }
   }

   @Override
   public final void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
      switch (this.viewType) {
         case 0: {
            ScannedDeviceHolder scannedHolder = (ScannedDeviceHolder)holder;
            DeviceListItem device = (DeviceListItem)getItem(position);
            ItemDeviceScannedBinding binding = scannedHolder.binding;
            // Sets the bound device, marks it dirty and requests a rebind.
            ItemDeviceScannedBindingImpl bindingImpl = (ItemDeviceScannedBindingImpl)binding;
            bindingImpl.device = device;
            synchronized (bindingImpl) {
               bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.requestRebind();
            com.youth.banner.adapter.AppClickListener listener = new com.youth.banner.adapter.AppClickListener(3, this, device);
            scannedHolder.binding.getRoot().setOnClickListener(listener);
            return;
         }
         default: {
            DailyScoreHolder item = (DailyScoreHolder)holder;
            ScoreListItem score = (ScoreListItem)getItem(position);
            item.binding.tvTag.setText(score.getText());
            ItemDailyScoreBinding binding = item.binding;
            binding.pbScore.setProgress(score.getScore());
            // INVISIBLE rather than GONE keeps a hidden score's space in the layout, so the rows
            // around it do not shift.
            int visible = score.isShow() ? View.VISIBLE : View.INVISIBLE;
            binding.rootView.setVisibility(visible);
            // Disabled scores dim both the progress bar and the tag to 0.35 alpha. Enabled ones
            // are set back to 1.0, which a recycled row that was dimmed needs.
            float alpha = score.isEnable() ? 1.0F : 0.35F;
            binding.pbScore.setAlpha(alpha);
            alpha = !score.isEnable() ? 0.35F : 1.0F;
            binding.tvTag.setAlpha(alpha);
            // The click listener is attached even to hidden or disabled rows.
            com.youth.banner.adapter.AppClickListener clickListener = new com.youth.banner.adapter.AppClickListener(4, this, score);
            binding.rootView.setOnClickListener(clickListener);
            return;
         }
      }
   }
}
