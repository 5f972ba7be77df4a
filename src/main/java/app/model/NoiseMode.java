package app.model;

/**
 * Noise-control modes of the headphone. mode is the RCSP voice-mode code; the ordinal picks the
 * button on the device screen (0 off, 1 ANC, 2 pass-through).
 */
public enum NoiseMode {
    OFF(0),
    ANC(1),
    PASS(2);

    public final int mode;

    NoiseMode(int mode) {
        this.mode = mode;
    }
}
