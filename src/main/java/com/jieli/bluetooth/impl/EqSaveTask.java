package com.jieli.bluetooth.impl;

import androidx.room.Room;

import app.data.AppHelper;

import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.entity.EqInfoEntity;

import java.util.ArrayList;

/**
 * The app's EQ save task (not JieLi SDK code), run on its own thread: kind 1 stores the curve
 * under (device address, name) in eq_info, replacing an earlier one. Names CUSTOM1, CUSTOM2...
 * are custom curves with that index.
 */
public final class EqSaveTask implements Runnable {
    public final String address;
    public final String name;
    public final int[] freqs;
    public final float[] values;
    public final int kind;

    public EqSaveTask(String address, String name, int[] freqs, float[] values, int kind) {
        this.address = address;
        this.name = name;
        this.freqs = freqs;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        EqInfoEntity entity = new EqInfoEntity();
        entity.setDeviceTag(address);
        entity.setName(name);
        entity.setCustom(name.startsWith("CUSTOM"));
        String index = name.replaceAll("\\D", "");
        entity.setCustomIndex(index.isEmpty() ? 0 : Integer.parseInt(index));
        ArrayList<Integer> freq = new ArrayList<>();
        for (int f : freqs) {
            freq.add(f);
        }
        ArrayList<Float> gain = new ArrayList<>();
        for (float v : values) {
            gain.add(v);
        }
        entity.setFreq(freq);
        entity.setGain(gain);
        AppDatabase database = Room.databaseBuilder(AppHelper.appContext, AppDatabase.class, "app_database").build();
        database.eqInfoDao().addEqInfo(entity);
        database.close();
    }
}
