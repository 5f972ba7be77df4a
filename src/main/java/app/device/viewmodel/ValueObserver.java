/*
 * Routes device values into VoiceViewModel live data, with type choosing the target. Type 0 is
 * device state, 1 is the command result, 2 is battery info, and any other type is the noise mode.
 * Values are written with setValue, so onValue must run on the main thread.
 */
package app.device.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.selviro.remax.data.BatteryInfo;

import rcsp.ValueListener;

import app.model.NoiseMode;

public final class ValueObserver implements ValueListener {
   public final int type;
   public final VoiceViewModel viewModel;

   @Override
   public final void onValue(Object value) {
      int type = this.type;
      VoiceViewModel viewModel = this.viewModel;
      switch (type) {
         case 0:
            Boolean state = (Boolean)value;
            viewModel.deviceStateData.setValue(state);
            break;
         case 1:
            Integer error = (Integer)value;
            viewModel.commandData.setValue(error);
            break;
         case 2:
            BatteryInfo battery = (BatteryInfo)value;
            viewModel.batteryData.setValue(battery);
            break;
         default:
            // The integer is compared with each NoiseMode's mode code, and the first equal one
            // wins.
            Integer modeValue = (Integer)value;
            MutableLiveData<NoiseMode> liveData = viewModel.voiceModeData;
            int mode = modeValue;
            NoiseMode[] modeTypes = NoiseMode.values();
            int length = modeTypes.length;

            // falls back to OFF when no type matches
            NoiseMode modeType = NoiseMode.OFF;
            for(int index = 0; index < length; ++index) {
               if (modeTypes[index].mode == mode) {
                  modeType = modeTypes[index];
                  break;
               }
            }

            liveData.setValue(modeType);
      }

   }

   public ValueObserver(VoiceViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }
}
