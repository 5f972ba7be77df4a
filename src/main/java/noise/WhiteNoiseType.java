package noise;

import com.selviro.remax.R;

/**
 * The white noises the app plays, in list order. index is the position in values(), passed to the
 * player screen as "white_noise_index".
 */
public enum WhiteNoiseType {
    WHITE(0, R.string.noise_white, R.drawable.ic_noise_white, R.drawable.bg_noise_white, R.raw.noise_white),
    PINK(1, R.string.noise_pink, R.drawable.ic_noise_pink, R.drawable.bg_noise_pink, R.raw.noise_pink),
    BROWN(2, R.string.noise_brown, R.drawable.ic_noise_brown, R.drawable.bg_noise_brown, R.raw.noise_brown);

    private final int index;
    private final int title;
    private final int iconRes;
    private final int backgroundRes;
    private final int resId;

    WhiteNoiseType(int index, int title, int iconRes, int backgroundRes, int resId) {
        this.index = index;
        this.title = title;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.resId = resId;
    }

    public int getIndex() {
        return index;
    }

    public int getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    /** The looping audio, a raw resource. */
    public int getResId() {
        return resId;
    }
}
