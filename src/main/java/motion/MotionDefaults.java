package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.AccelerateCurveInterpolator;
import interpolator.DecelerateCurveInterpolator;
import interpolator.MaterialInterpolator;

/** Class providing common default values for managing Motion specs and timings. */
public abstract class MotionDefaults {
    /**
     * Shared instances. MotionSpec.fromAnimators substitutes the three curve interpolators for
     * framework ones, and uses fastOutSlowIn when no interpolator is set.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final MaterialInterpolator fastOutSlowInInterpolator = new MaterialInterpolator();
    public static final AccelerateCurveInterpolator accelerateInterpolator =
            new AccelerateCurveInterpolator();
    public static final DecelerateCurveInterpolator decelerateInterpolator =
            new DecelerateCurveInterpolator();

    static {
        new DecelerateInterpolator();
    }
}
