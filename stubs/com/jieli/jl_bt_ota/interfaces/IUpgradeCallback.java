// Stand-in for the JieLi OTA SDK (not served): moves the firmware file to the stand-in headphone in chunks.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/** Progress of an OTA update (called on the main thread). */
public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    /** type 1: sending the firmware; progress 0..100. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
