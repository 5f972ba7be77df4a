/*
 * Shows saved devices through ListAdapter, diffed by DeviceDiffCallback type 0, so rows are
 * matched by MAC and redrawn when connection state, name or image changes. Each row is an
 * item_device data-binding layout. Each bind pushes the device into the generated binding and
 * attaches new click and long-click listeners that carry that device.
 */
package app.adapter;

import app.device.listeners.DeviceListObserver;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.remax.R;
import com.selviro.remax.data.DeviceListItem;

import app.databinding.ItemDeviceBinding;
import app.databinding.ItemDeviceBindingImpl;

public final class DeviceListAdapter extends ListAdapter {
   
   /**
    * Read by DeviceLongClickListener only when a long press happens; while it is null, long
    * presses are left unhandled.
    */
   public DeviceListObserver onItemLongClickListener;
   public DeviceListObserver onItemClickListener;

   public DeviceListAdapter() {
      super(new DeviceDiffCallback(0));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // DataBindingUtil returns the generated implementation, which onBindViewHolder casts to
      // ItemDeviceBindingImpl to set its fields directly.
      ItemDeviceBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_device, parent, false);
      return new DeviceHolder(binding);
   }

   @Override
   public final void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
      DeviceHolder deviceHolder = (DeviceHolder)holder;
      DeviceListItem item = (DeviceListItem)getItem(position);
      ItemDeviceBinding binding = deviceHolder.binding;
      // Sets the bound device, marks it dirty and requests a rebind.
      ItemDeviceBindingImpl bindingImpl = (ItemDeviceBindingImpl)binding;
      bindingImpl.device = item;
      // The dirty bit is set under the binding's own lock before requestRebind asks for a rebind.
      synchronized (bindingImpl) {
         bindingImpl.dirtyFlags |= 1L;
      }
      bindingImpl.requestRebind();
      // Listeners are made anew on every bind, so a recycled row's clicks carry the device it now
      // shows.
      com.youth.banner.adapter.AppClickListener clickListener = new com.youth.banner.adapter.AppClickListener(2, this, item);
      deviceHolder.binding.getRoot().setOnClickListener(clickListener);
      DeviceLongClickListener longClickListener = new DeviceLongClickListener(this, item);
      deviceHolder.binding.getRoot().setOnLongClickListener(longClickListener);
   }
}
