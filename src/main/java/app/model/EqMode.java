package app.model;

import com.selviro.remax.R;

/**
 * EQ modes, stored per device by name. NATURE to COUNTRY are the device presets: preset mode m of
 * the device is ordinal m + 1, and the device's own curves replace the gains below when it reports
 * them. CUSTOM1 and CUSTOM2 are user curves, saved per device; their gains below are the initial
 * flat curve. NONE is never set from the device.
 */
public enum EqMode {
    NONE(0, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    NATURE(R.string.nature, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    ROCK(R.string.rock_roll, new float[]{5, 4, 2, -1, -2, -1, 2, 4, 5, 5}),
    POP(R.string.pop_music, new float[]{-1, 1, 3, 4, 4, 3, 1, 0, -1, -1}),
    CLASSIC(R.string.classic_music, new float[]{4, 3, 2, 1, 0, 0, 1, 2, 3, 4}),
    JAZZ(R.string.jazz, new float[]{3, 2, 1, 2, -1, -1, 0, 1, 2, 3}),
    COUNTRY(R.string.country_music, new float[]{2, 1, 0, 1, 2, 2, 1, 0, 1, 2}),
    CUSTOM1(0, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    CUSTOM2(0, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    private final int titleRes;
    private final float[] gains;

    EqMode(int titleRes, float[] gains) {
        this.titleRes = titleRes;
        this.gains = gains;
    }

    /** The name shown for a preset; 0 for NONE and the custom modes. */
    public int getTitleRes() {
        return titleRes;
    }

    /**
     * One gain per band of EqDefaults.BAND_FREQUENCIES; the array itself is updated from the device.
     */
    public float[] getGains() {
        return gains;
    }
}
