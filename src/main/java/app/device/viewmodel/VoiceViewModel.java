package app.device.viewmodel;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.data.DeviceInfo;

import java.util.Iterator;
import java.util.List;

import app.sleep.DeviceManager;
import model.DeviceManagerHolder;

import rcsp.VoiceModeController;
import rcsp.VoiceModeResultCallback;

import type.ProductType;
import type.Rb960hbType;
import type.VoiceModeType;

public final class VoiceViewModel extends ViewModel {
   public final VoiceModeController callback = new VoiceModeController();
   public z_2 voiceErrorLiveData;
   public z_2 voiceLiveData;
   public z_2 voiceModeLiveData;
   public z_2 voiceStateLiveData;

   @Override
   public final void onCleared() {
      VoiceModeController controller = this.callback;
      controller.controller.removeBTRcspEventCallback(controller);
   }

   /**
    * RB_960HB gets a raw command and only accepts modes 0 and 1; other modes do nothing. Every
    * other product, or no stored device info, selects from the device's voiceModes.
    */
   public final void setVoiceMode(VoiceModeType modeType) {
      DeviceManager manager = DeviceManagerHolder.instance;
      VoiceModeController controller = this.callback;
      DeviceInfo info = DeviceManager.getDeviceInfo(manager.address);
      ProductType productType;
      if (info != null) {
         productType = ProductType.fromProductId(info.getProductId());
      } else {
         productType = null;
      }

      Rb960hbType rb960hb = ProductType.RB_960HB;
      int mode = modeType.mode;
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
         // selected takes the match each round or keeps its previous value, so the last matching
         // mode in the list wins.
         for(selected = null; iterator.hasNext(); selected = current) {
            VoiceMode voiceMode = (VoiceMode)iterator.next();
            current = selected;
            if (voiceMode.getMode() == mode) {
               current = voiceMode;
            }
         }

         // Nothing is sent when the device reports no matching mode.
         if (selected != null) {
            RCSPController rcspController = controller.controller;
            BluetoothDevice device = rcspController.getUsingDevice();
            VoiceModeResultCallback resultCallback = new VoiceModeResultCallback(controller, 0);
            rcspController.setCurrentVoiceMode(device, selected, resultCallback);
         }
      }

   }
}
