package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds a value and a flag; the empty constructor leaves them null and false.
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
