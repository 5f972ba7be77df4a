/*
 * Handles a long press on a saved-device row by asking, through the activity's shared warning
 * dialog, whether to delete that device. The adapter's long-click observer supplies the activity;
 * without an observer the press is not consumed.
 */
package app.adapter;

import android.view.View;

import com.selviro.remax.R;
import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.ui.DeviceListActivity;

import app.data.DataHolder;
import app.device.listeners.DeviceListObserver;
import app.ui.dialog.CommonDialog;

public final class DeviceLongClickListener implements View.OnLongClickListener {
   
   public final DeviceListAdapter adapter;
   public final DeviceListItem device;

   public DeviceLongClickListener(DeviceListAdapter adapter, DeviceListItem device) {
      this.adapter = adapter;
      this.device = device;
   }

   @Override
   public final boolean onLongClick(View view) {
      DeviceListObserver host = this.adapter.onItemLongClickListener;
      boolean handled = false;
      if(host != null) {
          DeviceListActivity activity = host.activity;
          String mac = this.device.getMac();
          String deviceName = this.device.getDeviceName();
          CommonDialog dialog = activity.warnDialog;
          // The dialog is a single fragment kept by the activity, so a second long press while it
          // is showing leaves it alone yet still counts as handled.
          if (!dialog.isAdded()) {
              dialog.title = activity.getString(R.string.delete_device);
              dialog.message = activity.getString(R.string.delete_device_msg, deviceName);
              // The callback receives the MAC read at press time, so it holds the pressed row's
              // device, not whatever that row shows later.
              dialog.callback = new DataHolder(11, activity, mac);
              dialog.showCancelButton = true;
              dialog.show(activity.getSupportFragmentManager(), activity.className);
          }
          handled = true;
      }

      return handled;
   }
}
