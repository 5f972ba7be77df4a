/*
 * Feeds a banner carousel with device images. Each page inflates item_device_image, finds its
 * image view and wraps both in a PreferenceStore handed to DeviceImageHolder. Each bind then sets
 * the page's image from the item's resource id.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.adapter.BannerAdapter;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceImageItem;

import app.data.PreferenceStore;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class DeviceImageBannerAdapter extends BannerAdapter<DeviceImageItem, DeviceImageHolder> {
   
   public DeviceImageBannerAdapter(ArrayList datas) {
      super(datas);
   }

   @Override
   public final DeviceImageHolder onCreateHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_device_image, parent, false);
      // A layout without iv_device_image fails here, at inflation, with a NullPointerException
      // naming that view's resource, rather than later at bind.
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_device_image);
      if (imageView == null) {
         String resourceName = itemView.getResources().getResourceName(R.id.iv_device_image);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The layout's root must be a ConstraintLayout for this cast and for DeviceImageHolder,
      // which casts the root again.
      ConstraintLayout root = (ConstraintLayout)itemView;
      PreferenceStore binding =
              new PreferenceStore(root, imageView, 9);
      return new DeviceImageHolder(binding);
   }

   @Override
   public final void onBindView(DeviceImageHolder holder, DeviceImageItem data, int position, int size) {
      DeviceImageHolder imageHolder = (DeviceImageHolder)holder;
      DeviceImageItem item = (DeviceImageItem)data;
      ImageView imageView = (ImageView)imageHolder.binding.editor;
      imageView.setImageResource(item.getImageResId());
   }
}
