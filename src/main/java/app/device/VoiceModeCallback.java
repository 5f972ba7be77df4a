/*
 * Acts as one callback for voice mode and ANC operations. callbackType picks the operation named
 * in the log: 0 for set current voice mode, 1 for get all voice modes, and any other value for
 * ANC. Success and error results are only logged. As a command callback, it answers a command that
 * has status 0 by sending the same CustomCmd back through the model's controller, with an empty
 * parameter and status 0.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import app.data.AppHelper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public final class VoiceModeCallback implements OnRcspActionCallback<Boolean>, RcspCommandCallback {

  public final int callbackType;
  public final DeviceController model;

  public VoiceModeCallback(DeviceController model, int mode) {
    this.callbackType = mode;
    this.model = model;
  }

  @Override
  public final void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase
      mCommandBase) {
    // A command with a nonzero status gets no response; its error goes to onError.
    if (mCommandBase.getStatus() != 0) {
      // The bad status becomes a BaseError with code 12296 and op code 255, which is logged under
      // the current callbackType.
      onError(bluetoothDevice, new BaseError(12296, "Device response an bad status : " + mCommandBase.getStatus()).setOpCode(255));
      return;
    }
    CustomCmd customCmd = (CustomCmd)mCommandBase;
    // The response carries an empty payload.
    byte[] payload = { };
    CustomParam customParam = new CustomParam(payload);
    customCmd.setParam(customParam);
    customCmd.setStatus(0);
    // The received command object is reused as the response.
    model.rcspController.sendRcspResponse(bluetoothDevice, customCmd);
  }

  /**
   * Error codes reported here are not handled.
   */
  @Override
  public final void onErrCode(BluetoothDevice bluetoothDevice, BaseError mBaseError) {
  }

  @Override
  public final void onError(BluetoothDevice bluetoothDevice, BaseError error) {
    switch (this.callbackType) {
      case 0:
        AppHelper.logError("DeviceModelImpl", "setCurrentVoiceMode onError " + error);
        return;
      case 1:
        AppHelper.logError("DeviceModelImpl", "getAllVoiceModes onError " + error);
        return;
      default:
        AppHelper.logInfo("DeviceModelImpl", "getAnc onError");
    }
  }

  @Override
  public final void onSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
    // Every branch calls logSuccess, which picks the message from callbackType; the Boolean result
    // is not examined.
    switch (this.callbackType) {
      case 0:
        logSuccess();
        break;
      case 1:
        logSuccess();
        break;
      default:
        logSuccess();
    }
  }

  /**
   * The message names the operation chosen by callbackType, with the same mapping as onError.
   */
  public final void logSuccess() {
    switch (this.callbackType) {
      case 0:
        AppHelper.logInfo("DeviceModelImpl", "setCurrentVoiceMode onSuccess");
        return;
      case 1:
        AppHelper.logInfo("DeviceModelImpl", "getAllVoiceModes onSuccess");
        return;
      default:
        AppHelper.logInfo("DeviceModelImpl", "getAnc onSuccess");
    }
  }
}
