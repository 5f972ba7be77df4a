package com.jieli.bluetooth.impl;

import androidx.lifecycle.MutableLiveData;

import app.device.viewmodel.DeviceEventViewModel;
import app.device.viewmodel.DeviceFindViewModel;
import app.device.viewmodel.RcspEventViewModel;
import app.sleep.LocationListener;
import app.sleep.LocationManager2;

import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's small value callbacks, one class chosen by kind (not JieLi SDK code).
 * Values may come from Bluetooth or SDK threads, so LiveData is set with postValue.
 * <ul>
 * <li>1 (LocationManager2): compass direction, through onDirectChange, to every location listener.</li>
 * <li>5 (DeviceFindViewModel): a search result (DeviceFindInfo) to searchResult.</li>
 * <li>6 (RcspEventViewModel): the cached devices (List of DeviceInfo), as DeviceListItems, to
 * callbackLiveData.</li>
 * <li>7 (DeviceEventViewModel): the scanned device items to deviceLiveData.</li>
 * </ul>
 */
public final class AppValueCallback {
    public final int kind;
    public final Object owner;

    public AppValueCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onDirectChange(float direction) {
        for (Object listener : ((LocationManager2) owner).listeners) {
            ((LocationListener) listener).onDirectChange(direction);
        }
    }

    public final void accept(Object value) {
        switch (kind) {
            case 5:
                ((MutableLiveData) ((DeviceFindViewModel) owner).searchResult).postValue(value);
                break;
            case 6: {
                ArrayList<DeviceListItem> items = new ArrayList<>();
                for (Object info : (List) value) {
                    items.add(new DeviceListItem((DeviceInfo) info));
                }
                ((RcspEventViewModel) owner).callbackLiveData.postValue(items);
                break;
            }
            case 7:
                ((DeviceEventViewModel) owner).deviceLiveData.postValue(value);
                break;
            default:
                break;
        }
    }
}
