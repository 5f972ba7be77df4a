package app.common;

/**
 * Default EQ values of the app.
 */
public final class EqDefaults {
    /** Band centre frequencies in Hz, one per gain of an EqMode curve. */
    public static final int[] BAND_FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    private EqDefaults() {
    }
}
