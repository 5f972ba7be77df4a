/*
 * Maps the two device item layouts to their data-binding classes. layoutTypes turns a layout
 * resource ID into a local code 1 or 2, and getDataBinder checks the inflated view's tag before
 * building the matching binding. Layouts it does not know yield null, and collectDependencies
 * gives the library the base-adapters mapper to consult as well.
 */
package com.selviro.remax;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemDeviceBindingImpl;
import app.databinding.ItemDeviceScannedBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray layoutTypes;

  static {
    layoutTypes = new SparseIntArray(2);
    layoutTypes.put(R.layout.item_device, 1);
    layoutTypes.put(R.layout.item_device_scanned, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout not registered above falls
    // through to the null return.
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must name the exact layout variant, such as "layout/item_device_0"; a
      // null or different tag throws instead of binding the wrong views.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/item_device_scanned_0".equals(tag)) {
            return new ItemDeviceScannedBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_device_scanned is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
