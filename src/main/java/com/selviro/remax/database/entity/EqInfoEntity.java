/*
 * Plain row object for eq_info, holding one saved EQ curve of one device with its frequency and
 * gain lists, which Converters stores as JSON text.
 */
package com.selviro.remax.database.entity;

import java.util.List;

/**
 * Row of table eq_info: a saved EQ curve of one device (device_tag = its MAC), keyed by
 * (device_tag, name).
 */
public class EqInfoEntity {

    /**
     * With name, forms the composite primary key, so saving the same name for the same device
     * replaces that curve.
     */
    private String deviceTag;
    private String name;
    /**
     * Stored in the INTEGER column is_custom.
     */
    private boolean isCustom;
    /**
     * custom_index is NOT NULL; an unset value is saved as 0.
     */
    private int customIndex;
    /**
     * Written through Converters.listIntToStr; null stays SQL NULL.
     */
    private List<Integer> freq;
    /**
     * Written through Converters.listFloatToStr, so it comes back as List<Float>.
     */
    private List<Float> gain;

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    public void setGain(List<Float> gain) {
        this.gain = gain;
    }
}
