package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds a bottom sheet behavior, whether it uses gesture insets, and the insets and padding flags
 * that its insets listener keeps; the empty constructor leaves them null, false and 0.
 */
public final class SheetHolder {
   public Object behavior;
   public boolean useGestureInsets;
   // The behavior keeps its insets and padding flags private, so the insets listener keeps them here.
   public int insetTop;
   public int insetBottom;
   public int gestureInsetBottom;
   public boolean paddingBottomSystemWindowInsets;
   public boolean paddingLeftSystemWindowInsets;
   public boolean paddingRightSystemWindowInsets;

   public SheetHolder(BottomSheetBehavior behavior, boolean z) {
      this.behavior = behavior;
      this.useGestureInsets = z;
   }

   public SheetHolder() {
   }
}
