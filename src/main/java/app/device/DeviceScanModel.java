/*
 * Turns BLE scan results into device list entries. A scanned device whose advertised product id
 * matches a ProductType becomes a DeviceInfo, stored in an insertion-ordered map keyed by its EDR
 * MAC. A repeat advertisement therefore replaces the earlier entry but keeps its place in the
 * order. After every scan callback, if a listener is set, the whole map is turned into
 * DeviceListItems and posted to the owner view model's LiveData. The constructor also registers an
 * RcspCallback with the controller.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.R;
import com.selviro.remax.data.BleAdvMsg;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.data.DeviceListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import app.device.viewmodel.DeviceEventViewModel;
import app.data.AppHelper;

import app.sleep.BleScanListener;
import app.sleep.BluetoothManager;
import app.sleep.BluetoothManagerHolder;
import app.sleep.RcspCallback;

import app.model.ProductType;

public final class DeviceScanModel extends BleScanListener {

  public final BluetoothManager adapterHolder;
  public final HashMap pendingDevices;
  /**
   * Keyed by EDR MAC, so each device appears once, in the order it was first seen.
   */
  public final LinkedHashMap scannedDevices;
  public final RcspCallback eventCallback;
  public com.jieli.bluetooth.impl.AppValueCallback listener;

  public DeviceScanModel() {

    HashSet listeners = BluetoothManager.scanListeners;

    this.adapterHolder = BluetoothManagerHolder.instance;
    this.scannedDevices = new LinkedHashMap();
    this.pendingDevices = new HashMap();
    this.eventCallback = new RcspCallback(this, 1);
    RCSPController rcspController = RCSPController.getInstance();
    rcspController.addBTRcspEventCallback(eventCallback);
  }

  @Override
  public final void onDeviceScanned(BluetoothDevice bluetoothDevice, BleAdvMsg bleAdvMsg) {
    // A null device adds nothing, but the current list is still posted below.
    if (bluetoothDevice != null) {
      boolean known = false;
      int pid = bleAdvMsg.getPid();

      // 迭代并检查产品ID是否有效
      for (ProductType type : ProductType.values()) {
        // 检查每个产品的ID是否与当前pid匹配
        if (type.getProductId() == pid) {
          known = true;
          break;
        }
      }

      if (known) {
        // fromProductId can still return null, so the result is checked again.
        ProductType productType = ProductType.fromProductId(bleAdvMsg.getPid());
        if (productType != null) {
          AppHelper.logInfo("DeviceScanModelImpl", "dealDiscoveryDevice = " + bleAdvMsg);
          DeviceInfo deviceInfo = new DeviceInfo();
          // 设置设备的基本信息
          deviceInfo.setMac(bleAdvMsg.getEdrMac());
          deviceInfo.setBleMac(bluetoothDevice.getAddress());
          deviceInfo.setDeviceName(bluetoothDevice.getName());
          deviceInfo.setBrandId(bleAdvMsg.getBid());
          deviceInfo.setLicense(bleAdvMsg.getLicense());
          deviceInfo.setProductId(productType.getProductId());
          productType.getIconResId();
          // Every product type gets the same list icon, and the product image uses variant 0.
          deviceInfo.setIconResId(R.drawable.ic_headphone); // 设置设备图标资源ID
          deviceInfo.setImageResId(productType.getImageResId(0)); // 设置设备图像资源ID
          deviceInfo.setProductName(productType.getProductName()); // 设置产品名称
          // The device is marked connected only when the advertised EDR state equals 1.
          deviceInfo.setConnected(bleAdvMsg.getEdrConnectState() == 1);

          // 将设备信息加入到扫描设备列表
          scannedDevices.put(deviceInfo.getMac(), deviceInfo);
        }
      }
    }

    // The listener's owner is cast to DeviceEventViewModel, so it must be one.
    if (listener != null) {
      // 创建scannedDevices的副本列表
      ArrayList deviceList = new ArrayList(scannedDevices.values());
      DeviceEventViewModel viewModel = (DeviceEventViewModel) listener.owner;
      ArrayList itemList = new ArrayList();
      for (DeviceInfo deviceInfo : (ArrayList<DeviceInfo>) deviceList) {
        DeviceListItem item = new DeviceListItem(deviceInfo);
        item.setProductImageResId(deviceInfo.getImageResId());
        itemList.add(item);
      }
      // postValue may be called from any thread. If several posts arrive before the main thread
      // runs, only the last list is delivered.
      viewModel.deviceLiveData.postValue(itemList);
    }
  }
}
