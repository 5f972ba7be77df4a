// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.base;

/** One noise-control mode of the headphone. */
public class VoiceMode {
    public static final int VOICE_MODE_CLOSE = 0;
    public static final int VOICE_MODE_DENOISE = 1;
    public static final int VOICE_MODE_TRANSPARENT = 2;

    private int mode;

    public VoiceMode() {
    }

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public VoiceMode setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mode + "}";
    }
}
