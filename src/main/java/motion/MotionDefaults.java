/*
 * Shared interpolator instances that MotionSpec swaps in for framework interpolators when it
 * builds timings.
 */
package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/** Class providing common default values for managing Motion specs and timings. */
public abstract class MotionDefaults {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    /**
     * Despite its name, this holds a fast-out-linear-in curve; MotionSpec uses it in place of
     * AccelerateInterpolator.
     */
    public static final FastOutLinearInInterpolator accelerateInterpolator =
            new FastOutLinearInInterpolator();
    /**
     * Likewise, this is a linear-out-slow-in curve, used in place of DecelerateInterpolator.
     */
    public static final LinearOutSlowInInterpolator decelerateInterpolator =
            new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }
}
