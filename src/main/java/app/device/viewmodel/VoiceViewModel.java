/*
 * Controls the noise and voice modes of the connected device and exposes command results, battery,
 * mode and connection state as live data. setVoiceMode chooses its path by product. One model gets
 * raw commands, while others get a VoiceMode from the controller's list, sent through the RCSP
 * controller. Clearing removes the controller's RCSP callback.
 */
package app.device.viewmodel;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.data.BatteryInfo;
import com.selviro.remax.data.DeviceInfo;

import java.util.Iterator;
import java.util.List;

import app.sleep.DeviceManager;
import app.sleep.DeviceHolderProvider;

import app.device.DeviceController;
import app.device.VoiceModeCallback;

import app.model.ProductType;
import app.model.Rb960hbType;
import app.model.NoiseMode;

public final class VoiceViewModel extends ViewModel {
   public final DeviceController controller = new DeviceController();
   public MutableLiveData<Integer> commandData;
   public MutableLiveData<BatteryInfo> batteryData;
   public MutableLiveData<NoiseMode> voiceModeData;
   public MutableLiveData<Boolean> deviceStateData;

   @Override
   public final void onCleared() {
      controller.rcspController.removeBTRcspEventCallback(controller);
   }

   public final void setVoiceMode(NoiseMode modeType) {
      DeviceManager manager = DeviceHolderProvider.instance;
      DeviceInfo info = DeviceManager.getCachedDevice(manager.address);
      ProductType productType;
      // With no cached device, the product stays null and the general path below is taken.
      if (info != null) {
         productType = ProductType.fromProductId(info.getProductId());
      } else {
         productType = null;
      }

      Rb960hbType rb960hb = ProductType.RB_960HB;
      int mode = modeType.mode;
      // Only modes 1 and 0 are handled here, as commands {1, 5} and {1, 0}; any other mode sends
      // nothing.
      if (productType == rb960hb) {
         if (mode == 1) {
            controller.sendCommand(new byte[]{1, (byte)5});
         } else if (mode == 0) {
            controller.sendCommand(new byte[]{1, (byte)0});
         }
      } else {
         Iterator iterator = ((List)controller.voiceModes).iterator();

         VoiceMode current;
         VoiceMode selected;
         // selected ends as the last list entry whose mode equals the requested one, because each
         // match replaces the previous one.
         for(selected = null; iterator.hasNext(); selected = current) {
            VoiceMode voiceMode = (VoiceMode)iterator.next();
            current = selected;
            if (voiceMode.getMode() == mode) {
               current = voiceMode;
            }
         }

         // No matching entry means no request is sent.
         if (selected != null) {
            RCSPController rcspController = controller.rcspController;
            BluetoothDevice device = rcspController.getUsingDevice();
            VoiceModeCallback resultCallback = new VoiceModeCallback(controller, 0);
            rcspController.setCurrentVoiceMode(device, selected, resultCallback);
         }
      }

   }
}
