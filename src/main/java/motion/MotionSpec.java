/*
 * Builds motion specs from animator resources: each ObjectAnimator contributes its property values
 * and a MotionTiming keyed by property name. Framework interpolators are mapped to the
 * MotionDefaults curves on the way. Equality and hashing depend on the timings only.
 */
package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

/**
 * A Motion spec contains various MotionTimings, as well as the property values of the animators
 * it was built from.
 */
public final class MotionSpec {

  public final SimpleArrayMap timings = new SimpleArrayMap();
  public final SimpleArrayMap propertyValues = new SimpleArrayMap();

  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      // A set contributes only its direct children. A nested set is not an ObjectAnimator, so
      // fromAnimators throws, which the catch below turns into a logged warning and null.
      if (animator instanceof AnimatorSet) {
        return MotionSpec.fromAnimators(((AnimatorSet) animator).getChildAnimations());
      } else if (animator != null) {
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(animator);
        return MotionSpec.fromAnimators(animators);
      }
    } catch (Exception e) {
      Log.w(
          "MotionSpec",
          "Can't load animation resource ID #0x" + Integer.toHexString(id),
          e);
    }
    // Null also comes back when the inflater returns null or loading fails.
    return null;
  }

  public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();
    int count = animators.size();
    // An empty list gives a spec with empty maps, and the first animator that is not an
    // ObjectAnimator aborts the whole build with IllegalArgumentException.
    for (int i = 0; i < count; i++) {
      Animator animator = animators.get(i);
      if (!(animator instanceof ObjectAnimator)) {
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      }
      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      // Keys are property names, so a second animator on the same property replaces the first
      // one's values and timing.
      motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
      // Framework interpolators are replaced by their default counterparts
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // A missing interpolator also gets the fast-out-slow-in default, while custom interpolators
      // are kept unchanged.
      if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
        interpolator = MotionDefaults.fastOutSlowInInterpolator;
      } else if (interpolator instanceof AccelerateInterpolator) {
        interpolator = MotionDefaults.accelerateInterpolator;
      } else if (interpolator instanceof DecelerateInterpolator) {
        interpolator = MotionDefaults.decelerateInterpolator;
      }
      MotionTiming timing = new MotionTiming(
               objectAnimator.getStartDelay(), objectAnimator.getDuration(), interpolator);
      timing.repeatCount = objectAnimator.getRepeatCount();
      timing.repeatMode = objectAnimator.getRepeatMode();
      motionSpec.timings.put(objectAnimator.getPropertyName(), timing);
    }
    return motionSpec;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof MotionSpec)) {
      return false;
    }
    MotionSpec that = (MotionSpec) object;
    // propertyValues are left out, so specs with equal timings but different values compare equal;
    // hashCode follows the same rule.
    return this.timings.equals(that.timings);
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public String toString() {
    // The identity hash lets separate instances with equal timings be told apart in logs.
    return  "\n"
            + MotionSpec.class.getName()
            + '{'
            + Integer.toHexString(System.identityHashCode(this))
            + " timings: "
            + timings
            + "}\n";
  }
}
