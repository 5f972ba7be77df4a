package styleable;

import com.selviro.remax.R;

/**
 * The attribute sets of the custom views (res/values/attrs.xml); the views read them by
 * index in declaration order.
 */
public final class StyleableIds {
    /** progress, progressColor, progressThickness, progressTrackColor. */
    public static final int[] SMALL_PROGRESS = R.styleable.SmallProgress;
    /** shadowBlur, shadowColor, shadowOffsetX, shadowOffsetY, shadowRound. */
    public static final int[] SHADOW_LAYOUT = R.styleable.ShadowConstraintLayout;

    private StyleableIds() {
    }
}
