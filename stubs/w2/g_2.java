package w2;

import android.content.res.Resources;

/**
 * Stand-in for MPAndroidChart's Utils under the R8 name the app uses: {@code c} is
 * convertDpToPixel.
 */
public final class g_2 {
    private g_2() {
    }

    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
