/*
 * A value object compared by content. equals and hashCode both cover delay, duration, repeat
 * count, repeat mode and the interpolator's class. Two timings whose interpolators share a class
 * therefore match even if those interpolators are configured differently. delay, duration and
 * interpolator are fixed at construction, while the repeat fields stay mutable.
 */
package motion;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Delay, duration, interpolator and repeat settings of one animated property. Material's own
 * timing class sets its repeat settings only from inside its package, so MotionSpec keeps this one.
 */
public final class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    /**
     * The defaults play once and restart on each repeat. Both repeat fields feed hashCode, so
     * changing them after the object is used as a hash key moves it to another bucket.
     */
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MotionTiming)) return false;
        MotionTiming that = (MotionTiming) o;
        // Both interpolators must be non-null, or getClass throws.
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // Folds the long's high 32 bits into the low bits, as Long.hashCode does. For example, a
        // delay of 100 gives 100.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public String toString() {
        // The identity hash in hex tells apart instances that are equal but separate in logs.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + delay + " duration: " + duration + " interpolator: " + interpolator.getClass()
                + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}\n";
    }
}
