/*
 * Tells DiffUtil which rows are the same entry and whether a row must be redrawn. The
 * constructor's type chooses the rules: 0 for saved devices, 1 for scanned devices, and anything
 * else for daily scores. Device rows are matched by MAC through isDeviceIdSame, and their contents
 * are compared through isDeviceContentSame, whose checks also depend on type.
 */
package app.adapter;

import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.data.ScoreListItem;

public final class DeviceDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
   
   public final int type;

   public DeviceDiffCallback(int type) {
      super();
      this.type = type;
   }

   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      // Types 0 and 1 both go to isDeviceContentSame, which is stricter for 0. Any other type
      // casts the items to ScoreListItem and reports them as different, so DiffUtil treats every
      // score row as changed.
      switch (this.type) {
         case 0:
            return this.isDeviceContentSame((DeviceListItem)oldItem, (DeviceListItem)newItem);
         case 1:
            return this.isDeviceContentSame((DeviceListItem)oldItem, (DeviceListItem)newItem);
         default:
            oldItem = (ScoreListItem)oldItem;
            newItem = (ScoreListItem)newItem;
            return false;
      }
   }

   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      // In score lists no two items ever match, so DiffUtil sees each new list as all removals and
      // insertions.
      switch (this.type) {
         case 0:
            return this.isDeviceIdSame((DeviceListItem)oldItem, (DeviceListItem)newItem);
         case 1:
            return this.isDeviceIdSame((DeviceListItem)oldItem, (DeviceListItem)newItem);
         default:
            oldItem = (ScoreListItem)oldItem;
            newItem = (ScoreListItem)newItem;
            return false;
      }
   }

   /**
    * Type 0 needs connection state, device name and product image all to match. Type 1 compares
    * only connection state, so a name change alone does not mark a scanned-device row as changed.
    */
   public final boolean isDeviceContentSame(DeviceListItem oldItem, DeviceListItem newItem) {
      boolean same = false;
      boolean result;
      switch (this.type) {
         case 0:
            boolean stateAndNameSame;
            if (oldItem.isConnected() == newItem.isConnected() && oldItem.getDeviceName().equals(newItem.getDeviceName())) {
               stateAndNameSame = true;
            } else {
               stateAndNameSame = false;
            }

            result = same;
            if (stateAndNameSame) {
               result = same;
               if (oldItem.getProductImageResId() == newItem.getProductImageResId()) {
                  result = true;
               }
            }
            break;
         default:
            result = same;
            if (oldItem.isConnected() == newItem.isConnected()) {
               result = true;
            }
      }

      return result;
   }

   /**
    * Both branches give the same answer: items match when the old MAC is non-null and equals the
    * new one, so an old item without a MAC never matches, not even another item without one.
    */
   public final boolean isDeviceIdSame(DeviceListItem oldItem, DeviceListItem newItem) {
      boolean same = false;
      boolean result;
      switch (this.type) {
         case 0:
            if (oldItem.getMac() != null) {
               result = oldItem.getMac().equals(newItem.getMac());
            } else {
               result = false;
            }
            break;
         default:
            result = same;
            if (oldItem.getMac() != null) {
               result = oldItem.getMac().equals(newItem.getMac());
            }
      }

      return result;
   }
}
