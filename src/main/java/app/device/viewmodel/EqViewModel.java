/*
 * Manages the equalizer of the connected device. The chosen mode is kept in shared preferences
 * under a key built from the device address and mirrored in eqModeLiveData. applyEq sends band
 * values to the device and records the mode, saveEqSettings stores a named setting on a new
 * thread, and clearing removes the RCSP callback.
 */
package app.device.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import callback.EqInfoCallback;

import app.data.AppHelper;
import app.data.PreferenceStore;

import app.sleep.DeviceHolderProvider;
import app.sleep.RcspCallback;

import app.model.EqMode;

public final class EqViewModel extends ViewModel {
   public final RcspCallback callback = new RcspCallback();
   public MutableLiveData<EqMode> eqModeLiveData;

   @Override
   public final void onCleared() {
      ((RCSPController)callback.owner).removeBTRcspEventCallback(callback);
   }

   /**
    * Creates the live data on the first call, then reloads it from preferences on every call,
    * defaulting to "NATURE". A stored name that is not an EqMode constant makes valueOf throw
    * IllegalArgumentException.
    */
   public final MutableLiveData<EqMode> getEqModeLiveData() {
      if (this.eqModeLiveData == null) {
         this.eqModeLiveData = new MutableLiveData<>();
      }

      MutableLiveData<EqMode> liveData = this.eqModeLiveData;
      String address = DeviceHolderProvider.instance.address;
      PreferenceStore store = PreferenceStore.getInstance();
      String key = AppHelper.getEqCheckedKey(address);
      liveData.setValue(EqMode.valueOf(((SharedPreferences)store.preferences).getString(key, "NATURE")));
      return this.eqModeLiveData;
   }

   public final void saveEqSettings(String name, int[] freqs, float[] values) {
      String address = DeviceHolderProvider.instance.address;
      new Thread(new com.jieli.bluetooth.impl.EqSaveTask(address, name, freqs, values, 1)).start();
   }

   /**
    * Writes to eqModeLiveData without creating it, so getEqModeLiveData must have run first.
    */
   public final void applyEq(EqMode mode, int[] freqs, float[] values) {
      EqInfo info = new EqInfo();
      info.setFreqs(freqs);
      int length = values.length;
      byte[] data = new byte[length];

      for(int index = 0; index < length; ++index) {
         // Math.round rounds half up and the byte cast keeps the low eight bits, so 3.6 becomes 4,
         // -2.5 becomes -2 and 130.0 wraps to -126.
         data[index] = (byte)Math.round(values[index]);
      }

      info.setMode(6);
      info.setValue(data);
      AppHelper.logInfo("EqModelImpl", "setEqDataToDevice = " + info);
      RCSPController controller = (RCSPController)callback.owner;
      controller.configEqInfo(controller.getUsingDevice(), info, new EqInfoCallback(0));
      String address = DeviceHolderProvider.instance.address;
      PreferenceStore store = PreferenceStore.getInstance();
      String key = AppHelper.getEqCheckedKey(address);
      String modeName = mode.name();
      ((SharedPreferences.Editor)store.editor).putString(key, modeName);
      ((SharedPreferences.Editor)store.editor).apply();
      this.eqModeLiveData.setValue(mode);
   }
}
