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
 * The app's small value callbacks, one class chosen by kind (not JieLi SDK code). b is the owner.
 * Values may come from Bluetooth or SDK threads, so LiveData is set with postValue.
 * <ul>
 * <li>1 (LocationManager2): compass direction, through onDirectChange, to every location listener.</li>
 * <li>5 (DeviceFindViewModel): a search result (DeviceFindInfo) to searchResult.</li>
 * <li>6 (RcspEventViewModel): the cached devices (List of DeviceInfo), as DeviceListItems, to
 * callbackLiveData.</li>
 * <li>7 (DeviceEventViewModel): the scanned device items to deviceLiveData.</li>
 * </ul>
 */
public final class d_2 {
    public final int a;
    public final Object b;

    public d_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    public final void onDirectChange(float direction) {
        for (Object listener : ((LocationManager2) b).listeners) {
            ((LocationListener) listener).onDirectChange(direction);
        }
    }

    public final void b(Object value) {
        switch (a) {
            case 5:
                ((MutableLiveData) ((DeviceFindViewModel) b).searchResult).postValue(value);
                break;
            case 6: {
                ArrayList<DeviceListItem> items = new ArrayList<>();
                for (Object info : (List) value) {
                    items.add(new DeviceListItem((DeviceInfo) info));
                }
                ((MutableLiveData) ((RcspEventViewModel) b).callbackLiveData).postValue(items);
                break;
            }
            case 7:
                ((MutableLiveData) ((DeviceEventViewModel) b).deviceLiveData).postValue(value);
                break;
            default:
                break;
        }
    }
}
