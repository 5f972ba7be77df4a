// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

/** An EQ setting: mode (0..5 presets, 6 custom), band frequencies and one gain byte per band. */
public class EqInfo {
    public static final int MODE_CUSTOM = 6;

    private int mode;
    private int[] freqs;
    private byte[] value;

    public EqInfo() {
    }

    public EqInfo(int mode, int[] freqs, byte[] value) {
        this.mode = mode;
        this.freqs = freqs;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public EqInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public EqInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public byte[] getValue() {
        return value;
    }

    public EqInfo setValue(byte[] value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", freqs=" + Arrays.toString(freqs) + ", value="
                + Arrays.toString(value) + "}";
    }
}
